/*
 * Tests the main screen's home and workbench tabs: the current house and switching it, stock
 * counts, the order panel, number formatting, menu permissions, banner routing, and the workbench
 * menus from the server. main signs in and waits until the stock total has loaded, so every test
 * that uses it starts from a filled home tab. Menus and the house switch start screens from the
 * app context, so started reads the next started intent from the app's shadow. Route checks
 * compare that intent's ROUTER_URL extra with ROUTES. Tests that change server data, a new pigeon
 * or a user's permissions, undo it in finally blocks.
 */
package com.beldanix.cloud.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.beldanix.basic.core.common.AppConstants;
import com.beldanix.cloud.AppTest;
import com.beldanix.cloud.R;
import com.beldanix.cloud.common.DataCenter;
import com.beldanix.cloud.common.KaierApp;
import com.beldanix.cloud.module.home.activity.StockDetailActivity;
import com.beldanix.cloud.module.home.fragment.HomeFragment;
import com.beldanix.cloud.module.main.activity.MainActivity;
import com.beldanix.cloud.module.mine.activity.PersonalInfoActivity;
import com.beldanix.cloud.module.pigeon.model.PigeonDataBean;
import com.beldanix.cloud.module.pigeon.model.PigeonListResponse;
import com.beldanix.cloud.module.pigeon.model.PigeonManageRequest;
import com.beldanix.cloud.module.pigeonhouse.activity.HouseSelectActivity;
import com.beldanix.cloud.module.stage.fragment.StageFragment;
import com.beldanix.cloud.module.usermanage.model.ContactListResponse;
import com.beldanix.cloud.module.usermanage.model.UserRequest;
import com.beldanix.cloud.utils.router.Router;
import com.beldanix.cloud.utils.router.RouterMap;
import com.beldanix.cloud.widget.chart.CustomPieChart;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class HomeTest extends AppTest {
    /** Menu titles (home quick menu and workbench) and the screens they open. */
    private static final Map<String, RouterMap> ROUTES = new LinkedHashMap<>();

    static {
        Object[] pairs = {"信鸽搜索", RouterMap.PIGEON_SEARCH, "新增信鸽", RouterMap.PIGEON_LIST, "出入库", RouterMap.PIGEON_INT_OUT,
                "信鸽调棚", RouterMap.PIGEON_MOVE, "信鸽分享", RouterMap.PIGEON_SHARE, "鸽棚管理", RouterMap.SHED_LIST,
                "信鸽配对", RouterMap.PIGEON_PAIR_TASK, "鸽舍管理", RouterMap.PIGEON_HOUSE_MANAGE, "人员管理", RouterMap.USER_CONTACT,
                "角色管理", RouterMap.ROLE_LIST, "字典管理", RouterMap.DICT_MANGER};
        // The array alternates title and route, so pairs[i] is a title and pairs[i + 1] its route.
        for (int i = 0; i < pairs.length; i += 2) ROUTES.put((String) pairs[i], (RouterMap) pairs[i + 1]);
    }

    /** Signs in and opens the main screen once the home tab shows the stock overview. */
    private static MainActivity main(String phone) {
        signIn(phone);
        MainActivity main = start(MainActivity.class);
        // The total shows "--" until the stock overview arrives, so any other text means the home
        // tab has loaded.
        waitFor(() -> !"--".equals(text(tab(main, HomeFragment.class), R.id.tv_total)));
        return main;
    }

    private static View tab(MainActivity main, Class<? extends Fragment> cls) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no " + cls);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int number(View root, int id) {
        // parseInt throws on a non-number such as "--", which main's wait rules out only for the
        // total.
        return Integer.parseInt(text(root, id));
    }

    /** The intent of the screen started last from the app context (routes start from there). */
    private static Intent started() {
        // Robolectric removes the intent it returns, so each call gives the next one, or null when
        // nothing was started.
        return shadowOf(KaierApp.getApp()).getNextStartedActivity();
    }

    /** Taps the grid cell titled {@code title} in a menu RecyclerView. */
    private static void tapMenu(RecyclerView rv, String title) {
        // Only laid-out cells are searched, so a title scrolled out of the grid is reported as
        // missing.
        for (int i = 0; i < rv.getChildCount(); i++) {
            View cell = rv.getChildAt(i);
            if (title.equals(text(cell, R.id.titleTv))) {
                cell.performClick();
                settle();
                return;
            }
        }
        throw new AssertionError("no menu " + title);
    }

    @Test
    public void showsCurrentHouseAndSwitchOpensPicker() {
        MainActivity main = main("13800000000");
        View home = tab(main, HomeFragment.class), stage = tab(main, StageFragment.class);
        assertEquals("蓝天鸽舍", text(home, R.id.tv_pigeon_name));
        assertEquals("蓝天鸽舍", text(stage, R.id.tv_pigeon_name));
        home.findViewById(R.id.img_switch).performClick();
        settle();
        // The picker's intent is read with started, and the call consumes it, so the second check
        // sees only the stage tab's start.
        assertEquals(HouseSelectActivity.class.getName(), started().getComponent().getClassName());
        stage.findViewById(R.id.tv_pigeon_name).performClick();
        settle();
        assertEquals(HouseSelectActivity.class.getName(), started().getComponent().getClassName());
        shot(main, "home_tab");
    }

    @Test
    public void stockOverviewCountsTheHousePigeons() {
        MainActivity main = main("13800000000");
        View home = tab(main, HomeFragment.class);
        // The in-stock count comes straight from the pigeon list request, page 1 with an empty
        // key. Its total must match the home card.
        PigeonListResponse inStock = call(l -> PigeonManageRequest.getPigeonList(1, "", l));
        assertEquals(inStock.total, number(home, R.id.tv_in_shed));
        // At least one seeded pigeon is out of stock.
        assertTrue(number(home, R.id.tv_out_shed) >= 1);
        // The total must be in plus out, for example 10 in and 2 out show 12.
        assertEquals(number(home, R.id.tv_in_shed) + number(home, R.id.tv_out_shed), number(home, R.id.tv_total));
        assertTrue(text(home, R.id.tv_in_compare_yestaday).startsWith("较昨日"));
    }

    @Test
    public void largeStockCountUnderCommaLocaleShowsInTenThousands() {
        Locale before = Locale.getDefault();
        // The German default locale writes decimals with a comma. The expected text shows the
        // figure keeps a dot: 123456 / 10000 = 12.3456, shown as 12.3 with the unit.
        Locale.setDefault(Locale.GERMANY);
        try {
            assertEquals("12.3万", new HomeFragment().setNumberText(123456));
        } finally {
            // Restores the default locale even when the assertion fails, so later tests run under
            // it.
            Locale.setDefault(before);
        }
    }

    @Test
    public void stockPieMoreOpensFullSizeChart() {
        signIn("13800000000");
        PigeonDataBean bean = new PigeonDataBean();
        bean.pigeon.gid = "CHN-HOME-TEST-1";
        bean.pigeon.inventory = true;
        // The pigeon's year is ten years before the current one, which adds a ten-year age group
        // to the stock chart.
        bean.pigeon.compyear = String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - 10);
        String id = call(l -> PigeonManageRequest.createPigeon(bean, l));
        try {
            MainActivity main = main("13800000000");
            View home = tab(main, HomeFragment.class);
            // a fifth age group: the first four show as rows, the rest behind "more"
            waitFor(() -> home.findViewById(R.id.ll_more_age).getVisibility() == View.VISIBLE);
            // The fourth age row is visible too, so the first four groups fill the rows.
            assertEquals(View.VISIBLE, home.findViewById(R.id.ll_age_point4).getVisibility());
            home.findViewById(R.id.ll_more_age).performClick();
            settle();
            Activity detail = next(main);
            assertTrue(String.valueOf(detail), detail instanceof StockDetailActivity);
            CustomPieChart chart = detail.findViewById(R.id.piechart);
            // The full-size chart includes the ten-year group that the home card keeps behind
            // more.
            assertTrue(chart.getDataList().stream().anyMatch(c -> "10年鸽".equals(c.getName())));
            shot(detail, "home_stock_detail");
        } finally {
            // Deletes the created pigeon by the id the create call returned, even if the test
            // failed.
            HomeTest.<String>call(l -> PigeonManageRequest.deletePigeon(Long.parseLong(id), l));
        }
    }

    @Test
    public void orderPanelShowsOverviewTrendAndRanking() {
        MainActivity main = main("13800000000");
        View home = tab(main, HomeFragment.class);
        // The stock/order switch is shown for the first user; the permission test expects it
        // hidden for the limited user.
        assertEquals(View.VISIBLE, home.findViewById(R.id.radioGroup).getVisibility());
        home.findViewById(R.id.rb_order).performClick();
        settle();
        assertEquals(View.VISIBLE, home.findViewById(R.id.fl_home_order).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.fl_home_stock).getVisibility());
        // Seeded order figures: three in the year's flock and one normal entry.
        assertEquals("3", text(home, R.id.tv_year_flock));
        assertEquals("正常: 1", text(home, R.id.tv_1));
        RecyclerView rank = home.findViewById(R.id.rv);
        // Two ranked provinces, with Shanghai's total first.
        assertEquals(2, rank.getAdapter().getItemCount());
        assertEquals("上海", text(rank.getChildAt(0), R.id.tv_province));
        // The panel's grandparent is scrolled to the panel's top so the screenshot shows the order
        // panel.
        View panel = home.findViewById(R.id.radioGroup);
        ((View) panel.getParent().getParent()).scrollTo(0, panel.getTop());
        settle();
        shot(main, "home_order");
        home.findViewById(R.id.rb_year).performClick();
        // Choosing the year tab fills the YEAR entry of DataCenter's order map, after which the
        // ranking title reads as yearly.
        waitFor(() -> DataCenter.getInstance().getOrderMap().get(AppConstants.YEAR) != null);
        assertEquals("本年销售地区排名", text(home, R.id.tv_month_year_text));
    }

    @Test
    public void missingPermissionsHideOrdersAndBlockMenus() {
        signIn("13800000000");
        // Looks up the second user's contact entry through the first user's contact list.
        ContactListResponse.DataBean coach = call((Listener<ContactListResponse> l) -> UserRequest.getContactList(1, "", l))
                .data.stream().filter(m -> "13900000001".equals(m.mobile)).findFirst().get();
        // Leaves the second user only the browse permission for adding pigeons and keeps their web
        // permissions.
        HomeTest.<String>call(l -> UserRequest.updateUser(coach.id, coach.nickname, coach.role, coach.webPermissions, Arrays.asList("新增信鸽:browse"), l));
        try {
            MainActivity main = main("13900000001");
            View home = tab(main, HomeFragment.class);
            // Without order permission the stock/order switch is hidden.
            assertEquals(View.GONE, home.findViewById(R.id.radioGroup).getVisibility());
            RecyclerView menu = home.findViewById(R.id.menuRv);
            tapMenu(menu, "信鸽配对");
            assertEquals("暂无查看权限，请联系管理员", ShadowToast.getTextOfLatestToast());
            // A menu without permission shows the no-permission toast and starts no screen.
            assertNull(started());
            tapMenu(menu, "新增信鸽");
            // The permitted menu routes to the pigeon list screen.
            assertEquals(RouterMap.PIGEON_LIST.url(), started().getStringExtra("ROUTER_URL"));
        } finally {
            // Signs back in as the first user, who may edit contacts, and restores the original
            // app permissions.
            signIn("13800000000");
            HomeTest.<String>call(l -> UserRequest.updateUser(coach.id, coach.nickname, coach.role, coach.webPermissions, coach.appPermissions, l));
        }
    }

    @Test
    public void homeMenuOpensItsScreens() {
        MainActivity main = main("13800000000");
        RecyclerView menu = tab(main, HomeFragment.class).findViewById(R.id.menuRv);
        // The four quick menus on the home tab, each checked against its route in ROUTES.
        for (String title : new String[]{"信鸽搜索", "新增信鸽", "出入库", "信鸽配对"}) {
            tapMenu(menu, title);
            Intent intent = started();
            assertNotNull(title, intent);
            assertEquals(title, ROUTES.get(title).url(), intent.getStringExtra("ROUTER_URL"));
        }
    }

    @Test
    public void bannerTapOpensItsRoute() {
        MainActivity main = main("13800000000");
        Banner banner = tab(main, HomeFragment.class).findViewById(R.id.banner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // Two real banners. Stopping autoplay keeps the chosen page in place while its view is
        // searched.
        assertEquals(2, banner.getRealCount());
        banner.stop();
        banner.setCurrentItem(1, false); // the page of the first banner (the pager loops)
        settle();
        // The ViewPager2's first child is its inner RecyclerView. Its laid-out pages are scanned
        // for the one that maps to real position 0.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        for (int i = 0; i < pages.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = pages.getChildViewHolder(pages.getChildAt(i));
            if (banner.getAdapter().getRealPosition(holder.getAdapterPosition()) == 0) {
                holder.itemView.performClick();
                break;
            }
        }
        settle();
        Activity search = next(main);
        assertNotNull(search);
        // The first banner's route opens the pigeon search.
        assertEquals(RouterMap.PIGEON_SEARCH.url(), search.getIntent().getStringExtra("ROUTER_URL"));
        Router.routeTo(RouterMap.PERSON_INFO.url());           // a link to the personal info page
        // A route given only as a URL also opens its screen, here the personal info page.
        assertEquals(PersonalInfoActivity.class, next(main).getClass());
    }

    @Test
    public void workbenchMenusFromServerOpenTheirScreens() {
        MainActivity main = main("13800000000");
        click(main, R.id.tab_stage);
        RecyclerView sections = tab(main, StageFragment.class).findViewById(R.id.rv);
        // The server supplies four workbench sections, each with a grid of menus.
        waitFor(() -> sections.getChildCount() == 4);
        shot(main, "home_workbench");
        int opened = 0;
        for (int s = 0; s < sections.getChildCount(); s++) {
            RecyclerView grid = sections.getChildAt(s).findViewById(R.id.child_rv);
            for (int c = 0; c < grid.getChildCount(); c++) {
                String title = text(grid.getChildAt(c), R.id.titleTv);
                // Each cell is tapped again through its title, which finds the same laid-out cell
                // in its grid.
                tapMenu(grid, title);
                assertEquals(title, ROUTES.get(title).url(), started().getStringExtra("ROUTER_URL"));
                opened++;
            }
        }
        assertEquals(ROUTES.size() - 1, opened); // all but search, which is on the home tab only
    }
}
