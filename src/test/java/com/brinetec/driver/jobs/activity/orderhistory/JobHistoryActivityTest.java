/*
 * Tests the driver's job history screen under Robolectric. Each test creates finished jobs on the
 * test server, opens the screen from the side menu, and waits on what the screen shows. One test
 * checks that the newest job is listed first and that tapping it opens its details. The other
 * checks that twelve jobs load as a page of ten, then the rest.
 */
package com.brinetec.driver.jobs.activity.orderhistory;

import static com.brinetec.driver.jobs.activity.HomeActivityDriverTest.finished;
import static com.brinetec.driver.jobs.activity.HomeActivityDriverTest.menu;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.brinetec.Phone;
import com.ezerapp.R;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Order;

/** The driver's finished jobs, from the side menu, and a job's details. */
@RunWith(RobolectricTestRunner.class)
public class JobHistoryActivityTest {
    static final long HOUR = 3_600_000L;

    @Before
    public void serve() {
        Phone.serve();
    }

    @Test
    public void finishedJobsAreListedLastFirstAndOpenTheirDetails() {
        Order older = finished(48 * HOUR, 20.0), newer = finished(0, 27.2);
        menu(Phone.driverHome(), "Job History");
        JobHistoryActivity history = Phone.reach(JobHistoryActivity.class);
        // The list fills asynchronously, so this waits on the shown texts instead of asserting
        // once; 27.2 shows as $27.20, with two decimals.
        Phone.until("the jobs are listed", () -> Phone.texts(history).containsAll(List.of("#" + newer.orderNumber, "$27.20", "#" + older.orderNumber, "$20.00")));
        List<String> texts = Phone.texts(history);
        assertTrue(texts.indexOf("#" + newer.orderNumber) < texts.indexOf("#" + older.orderNumber));
        Phone.tap(history, "#" + newer.orderNumber);
        JobHistoryActivityDetails details = Phone.reach(JobHistoryActivityDetails.class);
        // The details show $34.00 for the job listed at $27.20; 27.20 is 0.8 of 34.00.
        assertTrue(Phone.texts(details).toString(), Phone.texts(details).containsAll(List.of(" #" + newer.orderNumber, "$34.00")));
    }

    @Test
    public void moreThanAPageOfJobsLoadsOnRequest() {
        for (int i = 0; i < 12; i++) finished(i * HOUR, 10.0);
        menu(Phone.driverHome(), "Job History");
        JobHistoryActivity history = Phone.reach(JobHistoryActivity.class);
        RecyclerView list = history.findViewById(R.id.jobHistoryRecyclerView);
        // Reads the adapter count rather than the texts: 10 is one page, and the adapter is null
        // until the screen sets it.
        Phone.until("a page is listed", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        Phone.tap(history, "Load more");
        Phone.until("the rest is listed", () -> list.getAdapter().getItemCount() == 12);
    }
}
