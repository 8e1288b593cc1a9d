/*
 * Tests the payment history screen. Finished jobs are grouped into weeks with a summed total, and
 * a week opens to a list of its jobs. A driver with no finished jobs sees the not-found view.
 */
package com.brinetec.driver.jobs.activity.orderpayment;

import static com.brinetec.driver.jobs.activity.HomeActivityDriverTest.finished;
import static com.brinetec.driver.jobs.activity.HomeActivityDriverTest.menu;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brinetec.Phone;
import com.ezerapp.R;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The driver's earnings by week, from the side menu, and a week's jobs. */
@RunWith(RobolectricTestRunner.class)
public class PaymentHistoryActivityTest {
    static final long DAY = 86_400_000L;

    @Before
    public void serve() {
        Phone.serve();
    }

    @Test
    public void earningsAreSummedByWeekAndAWeekShowsItsJobs() {
        finished(0, 27.2);
        finished(0, 12.8);
        // The two jobs at 0 share a week and sum to 27.20 + 12.80 = $40.00; the job 14 days apart
        // lands in another week showing $20.00.
        finished(14 * DAY, 20.0);
        menu(Phone.driverHome(), "Payment History");
        PaymentHistoryActivity payments = Phone.reach(PaymentHistoryActivity.class);
        Phone.until("the weeks are listed", () -> Phone.texts(payments).containsAll(List.of("Total Amount: $40.00", "Total Amount: $20.00")));
        RecyclerView weeks = payments.findViewById(R.id.recyclerView_paymenthistory);
        // The arrow of the first laid-out row opens that week; the jobs checked next show it is
        // the $40.00 week.
        weeks.getChildAt(0).findViewById(R.id.iv_arrow).performClick();
        PaymentHistoryDetails week = Phone.reach(PaymentHistoryDetails.class);
        Phone.until("the week's jobs are listed", () -> Phone.texts(week).containsAll(List.of("$27.20", "$12.80")));
        assertTrue(!Phone.texts(week).contains("$20.00"));
    }

    @Test
    public void aDriverWithNoFinishedJobHasNoPayments() {
        menu(Phone.driverHome(), "Payment History");
        PaymentHistoryActivity payments = Phone.reach(PaymentHistoryActivity.class);
        // With no finished jobs, the screen shows the notfound view instead of weeks.
        Phone.until("none is found", () -> payments.findViewById(R.id.notfound).getVisibility() == View.VISIBLE);
    }
}
