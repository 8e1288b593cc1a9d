/*
 * Keeps a local copy of the driver's job orders, stored as Gson JSON in MyJobEntity rows keyed by
 * order id, and reads them back for the scheduled-jobs screen. Each public method starts one
 * AsyncTask: doInBackground makes the DAO call off the main thread, and onPostExecute runs on the
 * main thread. Saves open the database through the context passed to the constructor. Reads and
 * deletes use the application context instead. When the read finishes, the decoded orders go to
 * the constructor's context, cast to ScheduledJobsActivity.
 */
package com.brinetec.driver.jobs.activity.orderprocess.viewmodel;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import androidx.lifecycle.ViewModel;

import com.brinetec.EzerApplication;
import com.brinetec.driver.account.model.Order;
import com.brinetec.driver.jobs.activity.orderprocess.ScheduledJobsActivity;
import com.brinetec.driver.offlinedatabase.databaseclient.DatabaseClient;
import com.brinetec.driver.offlinedatabase.myjobs.MyJobEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class DriverMyJobsOfflineViewModel extends ViewModel {

    /**
     * Used to open the database when saving. GetDriverMyJobsTask also casts it to
     * ScheduledJobsActivity, so getDriverMyJobs needs a context of that type.
     */
    public Context context;

    public DriverMyJobsOfflineViewModel(Context context) {
        this.context = context;
    }

    public void saveOrderDetail(List<Order> list) {
        new SaveOrderDetailListTask(list).execute();
    }

    public void saveImmeditateOrderDetail(Order order) {
        new SaveImmediateOrderDetailTask(order).execute();
    }

    public void getDriverMyJobs() {
        new GetDriverMyJobsTask().execute();
    }

    public void deleteAllOrder() {
        new DeleteAllOrderTask().execute();
    }

    public class SaveOrderDetailListTask extends AsyncTask<Void, Void, Long> {

        /**
         * Row id from the most recent insert. It starts at 0, so an empty list returns 0.
         */
        private Long inserted = 0L;
        private List<Order> list;

        private SaveOrderDetailListTask(List<Order> list) {
            this.list = list;
        }

        @Override
        protected Long doInBackground(Void... voids) {
            // Makes one insert per order, each with the whole order serialised by Gson. For a list
            // of three orders, three inserts run and only the third row id is returned.
            for (Order driverAvailableJob : list) {
                Gson gson = new Gson();
                String toJson = gson.toJson(driverAvailableJob);
                final MyJobEntity myJobEntity = new MyJobEntity();
                myJobEntity.setOrderId(driverAvailableJob.getOrderId());
                // Orders saved from a list are marked as not yet synced.
                myJobEntity.setSynced(false);
                myJobEntity.setOrderDetail(toJson);
                 inserted = DatabaseClient.getInstance(context).getAppDatabase()
                        .driverMyJobsDao()
                        .insert(myJobEntity);
            }
            return inserted;
        }

        @Override
        protected void onPostExecute(Long aLong) {
            super.onPostExecute(aLong);
            Log.e("onPostExecute", "saveOrder");
        }
    }

    public class SaveImmediateOrderDetailTask extends AsyncTask<Void, Void, Long> {

        private Order orderDetail;

        private SaveImmediateOrderDetailTask(Order order) {
            this.orderDetail = order;
        }

        @Override
        protected Long doInBackground(Void... voids) {
            // The synced flag is not set here, so the row keeps whatever default MyJobEntity gives
            // it.
            Gson gson = new Gson();
            String toJson = gson.toJson(orderDetail);
            final MyJobEntity myJobEntity = new MyJobEntity();
            myJobEntity.setOrderId(orderDetail.getOrderId());
            myJobEntity.setOrderDetail(toJson);
            Long inserted = DatabaseClient.getInstance(context).getAppDatabase()
                    .driverMyJobsDao()
                    .insert(myJobEntity);
            return inserted;
        }

        @Override
        protected void onPostExecute(Long aLong) {
            super.onPostExecute(aLong);
            Log.e("onPostExecute", "SaveImmeditateOrderDetail");
        }
    }


    private class GetDriverMyJobsTask extends AsyncTask<Void, Void, List<MyJobEntity>> {

        @Override
        protected List<MyJobEntity> doInBackground(Void... voids) {

            List<MyJobEntity> list = DatabaseClient
                    .getInstance(EzerApplication.getAppContext())
                    .getAppDatabase()
                    .driverMyJobsDao()
                    .getAllJobs();
            return list;
        }

        @Override
        protected void onPostExecute(List<MyJobEntity> myJobEntities) {
            super.onPostExecute(myJobEntities);
            // A null or empty result leaves the screen as it is. Otherwise each row's JSON becomes
            // an Order, and the list goes to the constructor's context, cast to
            // ScheduledJobsActivity.
            if (myJobEntities != null && myJobEntities.size() > 0) {
                ArrayList<Order> orderList = new ArrayList<>();
                Gson gson = new Gson();
                Type type = new TypeToken<Order>() {
                }.getType();
                for (MyJobEntity myJobEntity : myJobEntities) {
                    String orderDetail = myJobEntity.getOrderDetail();
                    Order order = gson.fromJson(orderDetail, type);
                    // Synced is taken from the entity column, not from the JSON, so the stored
                    // flag wins over any value inside orderDetail.
                    order.setSynced(myJobEntity.getSynced());
                    orderList.add(order);
                }
                ((ScheduledJobsActivity)context).setRecyclerViewMyJobsOffline(orderList);
            }
        }
    }

    private class DeleteAllOrderTask extends AsyncTask<Void, Void, Integer> {

        @Override
        protected Integer doInBackground(Void... voids) {

            // Returns the number of deleted rows. onPostExecute does nothing with it.
            int noOfRowsDeleted = DatabaseClient
                    .getInstance(EzerApplication.getAppContext())
                    .getAppDatabase()
                    .driverMyJobsDao()
                    .deleteAll();
            return  noOfRowsDeleted;
        }

        @Override
        protected void onPostExecute(Integer integer) {
            super.onPostExecute(integer);
        }
    }
}
