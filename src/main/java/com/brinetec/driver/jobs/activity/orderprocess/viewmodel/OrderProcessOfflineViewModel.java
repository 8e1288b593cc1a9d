/*
 * Records a driver's order progress in the local database while offline and then moves the screen
 * on. Status changes become OfflineWorkOrderStatus rows that hold the images chosen for that step
 * and a timestamp. Order snapshots are saved as JSON in the MyJobEntity table. After each write,
 * onPostExecute checks which activity the context is and which fragment fills its container, then
 * calls that fragment's handler. If the context or fragment matches none of the expected types, no
 * follow-up happens. getOrderDetail stores the home fragment in a field before starting its task,
 * because the task reads that field when it completes.
 */
package com.brinetec.driver.jobs.activity.orderprocess.viewmodel;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import com.brinetec.EzerApplication;
import com.brinetec.driver.account.model.Order;
import com.brinetec.driver.jobs.activity.HomeActivityDriver;
import com.brinetec.driver.jobs.activity.orderprocess.AcceptedJobDetailsActivity;
import com.brinetec.driver.jobs.activity.orderprocess.OrderProcessViewController;
import com.brinetec.driver.jobs.fragment.DriverPicUploadController;
import com.brinetec.driver.jobs.fragment.HomeFragmentDriver;
import com.brinetec.driver.jobs.fragment.MapProgressPickUp;
import com.brinetec.driver.jobs.fragment.ProofOfDocumentRequiredFragment;
import com.brinetec.driver.jobs.fragment.UserRating;
import com.brinetec.driver.jobs.model.DriverOrderStatus;
import com.brinetec.driver.offlinedatabase.databaseclient.DatabaseClient;
import com.brinetec.driver.offlinedatabase.myjobs.MyJobEntity;
import com.brinetec.driver.offlinedatabase.workstatus.OfflineWorkOrderStatus;
import com.brinetec.utils.Constants;
import com.ezerapp.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class OrderProcessOfflineViewModel extends ViewModel {

    public Context context;
    /**
     * Set only by getOrderDetail and read by GetOrderDetailTask.onPostExecute. Starting that task
     * any other way would leave this null.
     */
    public HomeFragmentDriver homeFragmentDriver;

    public OrderProcessOfflineViewModel(Context context) {
        this.context = context;
    }

    public void saveOrderDetail(DriverOrderStatus driverWorkOrderStatus) {
        new SaveOrderDetailTask(driverWorkOrderStatus).execute();
    }

    public void saveOrderDetailOnFinished(DriverOrderStatus driverWorkOrderStatus){
        new SaveOrderDetailOnFinishedTask(driverWorkOrderStatus).execute();
    }

    public void updateMyJobOrderStatus(Order driverAvailableJob){
        new UpdateMyJobOrderStatusTask(driverAvailableJob).execute();
    }

    public void getOrderDetail(HomeFragmentDriver homeFragmentDriver) {
        this.homeFragmentDriver = homeFragmentDriver;
        new GetOrderDetailTask().execute();
    }

    public void getDriverMyJobsOffline() {
        new GetDriverMyJobsOfflineTask().execute();
    }


    public class SaveOrderDetailTask extends AsyncTask<Void, Void, Long> {

        private DriverOrderStatus workOrderStatus;

        private SaveOrderDetailTask(DriverOrderStatus driverWorkOrderStatus) {
            this.workOrderStatus = driverWorkOrderStatus;
        }

        @Override
        protected Long doInBackground(Void... voids) {
            // Both lists start empty, so a status with no matching images still stores empty lists
            // rather than null.
            ArrayList<String> imageList = new ArrayList<>();
            ArrayList<String> podImageList = new ArrayList<>();
            // Wall-clock milliseconds as a decimal string, taken when the background work runs
            // rather than when saveOrderDetail was called.
            String startTime = String.valueOf(System.currentTimeMillis());
            // Multi-order transit statuses pick their images by the stop's own status
            if (workOrderStatus.getOrderStatus().equalsIgnoreCase(Constants.OrderStatusType.MULTI_ORDER_PICKUP_IN_TRANSIT.name()) || workOrderStatus.getOrderStatus().equalsIgnoreCase(Constants.OrderStatusType.MULTI_ORDER_DROP_IN_TRANSIT.name())) {
                if (workOrderStatus.getMultiWOStatus().equalsIgnoreCase(Constants.OrderStatusType.START_LOADING.name())) {
                    imageList = (ArrayList<String>) workOrderStatus.getLoadingImages().getBeforeImages();
                } else if (workOrderStatus.getMultiWOStatus().equalsIgnoreCase(Constants.OrderStatusType.LOADED.name())) {
                    imageList = (ArrayList<String>) workOrderStatus.getLoadingImages().getAfterImages();
                } else if (workOrderStatus.getMultiWOStatus().equalsIgnoreCase(Constants.OrderStatusType.BEFORE_UNLOAD.name())) {
                    imageList = (ArrayList<String>) workOrderStatus.getUnloadingImages().getBeforeImages();
                } else if (workOrderStatus.getMultiWOStatus().equalsIgnoreCase(Constants.OrderStatusType.UNLOADED.name())) {
                    imageList = (ArrayList<String>) workOrderStatus.getUnloadingImages().getAfterImages();
                }
            } else {
                // For a single order, the same four-way mapping is applied to the order status
                // itself, with names compared ignoring case.
                if (workOrderStatus.getOrderStatus().equalsIgnoreCase(Constants.OrderStatusType.START_LOADING.name())) {
                    imageList = (ArrayList<String>) workOrderStatus.getLoadingImages().getBeforeImages();
                } else if (workOrderStatus.getOrderStatus().equalsIgnoreCase(Constants.OrderStatusType.LOADED.name())) {
                    imageList = (ArrayList<String>) workOrderStatus.getLoadingImages().getAfterImages();
                } else if (workOrderStatus.getOrderStatus().equalsIgnoreCase(Constants.OrderStatusType.BEFORE_UNLOAD.name())) {
                    imageList = (ArrayList<String>) workOrderStatus.getUnloadingImages().getBeforeImages();
                } else if (workOrderStatus.getOrderStatus().equalsIgnoreCase(Constants.OrderStatusType.UNLOADED.name())) {
                    imageList = (ArrayList<String>) workOrderStatus.getUnloadingImages().getAfterImages();
                }
            }

            // Proof-of-delivery images are copied only when present. Otherwise the empty list is
            // stored.
            if(workOrderStatus.getPodRequestedImages()!=null){
                podImageList = (ArrayList<String>) workOrderStatus.getPodRequestedImages();
            }

            final OfflineWorkOrderStatus offlineWorkOrderStatus = new OfflineWorkOrderStatus();
            offlineWorkOrderStatus.setOrderId(workOrderStatus.getOrderId());
            offlineWorkOrderStatus.setOrderStatus(workOrderStatus.getOrderStatus());
            offlineWorkOrderStatus.setDriverId(workOrderStatus.getDriverId());
            offlineWorkOrderStatus.setMultiWOStatus(workOrderStatus.getMultiWOStatus());
            offlineWorkOrderStatus.setStopPoint(workOrderStatus.getStopPoint());
            // The images field is cleared. Images are carried only in the two list fields.
            offlineWorkOrderStatus.setImages(null);
            offlineWorkOrderStatus.setImagesList(imageList);
            offlineWorkOrderStatus.setStartTime(startTime);
            offlineWorkOrderStatus.setPodImagesList(podImageList);

            // Each call writes one status row, so a sequence of offline steps leaves one row per
            // step.
            Long inserted = DatabaseClient.getInstance(context).getAppDatabase()
                    .workOrderStatus()
                    .insert(offlineWorkOrderStatus);
            return inserted;
        }

        @Override
        protected void onPostExecute(Long aLong) {
            super.onPostExecute(aLong);

            // From AcceptedJobDetailsActivity, this opens the offline order flow. From
            // OrderProcessViewController, the fragment in frameLayout is told to handle the status
            // change, or UserRating submits its rating offline.
            if (context instanceof AcceptedJobDetailsActivity){
                ((AcceptedJobDetailsActivity) context).openOrderProcessViewControllerOffline();
            }else if (context instanceof OrderProcessViewController) {
                Fragment fragment = ((OrderProcessViewController) context).getSupportFragmentManager().findFragmentById(R.id.frameLayout);
                if (fragment instanceof MapProgressPickUp) {
                    ((MapProgressPickUp) fragment).handleStatusChange();
                }else if (fragment instanceof DriverPicUploadController){
                    ((DriverPicUploadController) fragment).handleStatusChange();
                }else if(fragment instanceof ProofOfDocumentRequiredFragment){
                    ((ProofOfDocumentRequiredFragment) fragment).handleStatusChange();
                }else if (fragment instanceof UserRating){
                    ((UserRating)fragment).submitUserRatingInOffline();
                }
            }
        }
    }

    public class SaveOrderDetailOnFinishedTask extends AsyncTask<Void, Void, Long> {

        private DriverOrderStatus workOrderStatus;

        private SaveOrderDetailOnFinishedTask(DriverOrderStatus driverWorkOrderStatus) {
            this.workOrderStatus = driverWorkOrderStatus;
        }

        @Override
        protected Long doInBackground(Void... voids) {
            // A finishing status carries no images, so both lists are stored empty. The order,
            // driver, stop and status fields are copied as in SaveOrderDetailTask.
            ArrayList<String> imageList = new ArrayList<>();
            ArrayList<String> podImageList = new ArrayList<>();
            String startTime = String.valueOf(System.currentTimeMillis());
            final OfflineWorkOrderStatus offlineWorkOrderStatus = new OfflineWorkOrderStatus();
            offlineWorkOrderStatus.setOrderId(workOrderStatus.getOrderId());
            offlineWorkOrderStatus.setOrderStatus(workOrderStatus.getOrderStatus());
            offlineWorkOrderStatus.setDriverId(workOrderStatus.getDriverId());
            offlineWorkOrderStatus.setMultiWOStatus(workOrderStatus.getMultiWOStatus());
            offlineWorkOrderStatus.setStopPoint(workOrderStatus.getStopPoint());
            offlineWorkOrderStatus.setImages(null);
            offlineWorkOrderStatus.setImagesList(imageList);
            offlineWorkOrderStatus.setStartTime(startTime);
            offlineWorkOrderStatus.setPodImagesList(podImageList);

            Long inserted = DatabaseClient.getInstance(context).getAppDatabase()
                    .workOrderStatus()
                    .insert(offlineWorkOrderStatus);
            return inserted;
        }

        @Override
        protected void onPostExecute(Long aLong) {
            super.onPostExecute(aLong);
            // Once the finish row is written, the upload or proof-of-document fragment shows its
            // offline completion dialog. Any other fragment gets no callback.
            if (context instanceof OrderProcessViewController) {
                Fragment fragment = ((OrderProcessViewController) context).getSupportFragmentManager().findFragmentById(R.id.frameLayout);
                if (fragment instanceof DriverPicUploadController) {
                    ((DriverPicUploadController) fragment).showOrderCompleteDialogOffline();
                }else if(fragment instanceof ProofOfDocumentRequiredFragment){
                    ((ProofOfDocumentRequiredFragment) fragment).showOrderCompleteDialogOffline();
                }
            }
        }
    }

    public class UpdateMyJobOrderStatusTask extends AsyncTask<Void, Void, Long> {

        private Order driverAvailableJob ;

        private UpdateMyJobOrderStatusTask(Order driverAvailableJob) {
            this.driverAvailableJob = driverAvailableJob;
        }

        @Override
        protected Long doInBackground(Void... voids) {
            Gson gson = new Gson();
            // The whole order is serialised with Gson into orderDetail, replacing nothing else in
            // the entity.
            String toJson = gson.toJson(driverAvailableJob);
            final MyJobEntity myJobEntity = new MyJobEntity();
            myJobEntity.setOrderId(driverAvailableJob.getOrderId());
            myJobEntity.setOrderDetail(toJson);
            Log.e("doInBackground", "" + driverAvailableJob.getStatus());
            // Synced is true only for a status equal to FINISHED ignoring case. For example,
            // "finished" gives true and "LOADED" gives false.
            if (driverAvailableJob.getStatus().equalsIgnoreCase(Constants.OrderStatusType.FINISHED.name())) {
                myJobEntity.setSynced(true);
            } else {
                myJobEntity.setSynced(false);
            }
            Long inserted = DatabaseClient.getInstance(context).getAppDatabase()
                    .driverMyJobsDao()
                    .insert(myJobEntity);
            return inserted;
        }

        @Override
        protected void onPostExecute(Long aLong) {
            super.onPostExecute(aLong);
        }
    }

    public class GetOrderDetailTask extends AsyncTask<Void, Void, List<OfflineWorkOrderStatus>> {

        private GetOrderDetailTask() {
        }

        @Override
        protected List<OfflineWorkOrderStatus> doInBackground(Void... voids) {

            // Loads every locally stored status row for the check done in onPostExecute.
            List<OfflineWorkOrderStatus> list = DatabaseClient
                    .getInstance(EzerApplication.getAppContext())
                    .getAppDatabase()
                    .workOrderStatus()
                    .getOrderData();
            return list;
        }

        @Override
        protected void onPostExecute(List<OfflineWorkOrderStatus> workOrderStatusList) {
            super.onPostExecute(workOrderStatusList);
            // The home fragment refreshes account details only when there are no stored offline
            // status rows.
            if(workOrderStatusList.size() <= 0){
                homeFragmentDriver.getAccountDetails(true, true);
            }
        }
    }

    private class GetDriverMyJobsOfflineTask extends AsyncTask<Void, Void, List<MyJobEntity>> {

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
            // A null or empty result passes nothing to the home screen.
            if (myJobEntities != null && myJobEntities.size() > 0){
                ArrayList<Order> orderList = new ArrayList<>();
                Gson gson = new Gson();
                Type type = new TypeToken<Order>() {}.getType();
                for (MyJobEntity myJobEntity : myJobEntities){
                    String orderDetail = myJobEntity.getOrderDetail();
                    // Unlike the scheduled-jobs read, synced is not copied from the entity column,
                    // so each Order keeps the value serialised in its JSON.
                    Order order = gson.fromJson(orderDetail, type);
                    orderList.add(order);
                }
                // Orders are delivered only when the context is HomeActivityDriver and its
                // containerFrame currently holds HomeFragmentDriver.
                if (context instanceof HomeActivityDriver){
                    Fragment fragment = ((HomeActivityDriver) context).getSupportFragmentManager().findFragmentById(R.id.containerFrame);
                    if (fragment instanceof HomeFragmentDriver){
                        ((HomeFragmentDriver)fragment).orderProcessViewController(orderList);
                    }
                }
            }
        }
    }



}
