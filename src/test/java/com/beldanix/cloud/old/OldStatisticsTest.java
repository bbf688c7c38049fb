/*
 * Robolectric test of the statistics tab on MainBottomActivity: it selects the tab, waits for the
 * total-count text and for the bloodline bar chart and eye pie chart to get data, then switches to
 * the per-shed view and scrolls its list to the status-distribution row.
 */
package com.beldanix.cloud.old;

import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.beldanix.cloud.R;
import com.beldanix.cloud.mvp.activity.main.MainBottomActivity;
import com.beldanix.cloud.ui.view.chart.CustomPieChart;
import com.github.mikephil.charting.charts.BarChart;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;

/** Statistics tab: bloodline totals and charts, then the per-shed book and status distribution. */
public class OldStatisticsTest extends OldBase {

    @Test
    public void bloodAndBookStatistics() {
        oldSignIn("13800000000");
        MainBottomActivity main = start(MainBottomActivity.class);
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.menu_statistics);
        settle();
        // The pattern requires a count of at least 1 after 总数：, so a total of 0 or a page still
        // loading keeps waiting.
        waitFor(() -> allText(main).matches(".*总数：[1-9]\\d*羽.*"));
        BarChart blood = main.findViewById(R.id.bar_chart);
        CustomPieChart eyes = main.findViewById(R.id.eye_pichart);
        waitFor(() -> blood.getData() != null && eyes.getData() != null && eyes.getData().getEntryCount() > 0);
        shot(main, "old_statistics_blood");
        click(main, R.id.library_statistics);
        RecyclerView book = list(main, R.id.book_recyclerview, 3);   // A1, A2 and the status distribution
        // The third row is off screen at first; scrolling to position 2 binds it so its text can
        // be found.
        book.scrollToPosition(2);
        settle();
        assertTrue(allText(main), allText(main).contains("状态分布"));
    }
}
