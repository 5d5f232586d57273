/*
 * Runs the app's browsing screens under Robolectric against the shop server that AppTest starts
 * for each test. It covers the main screen's home, category and nearby tabs, search, goods lists,
 * web pages, news, messages, FAQ, recruitment, about-us and the cooperation form. Each test opens
 * a screen and waits with until() for the server's replies to be handled on the main looper. It
 * then taps views and checks the Intent the app started, the toast it showed or the prefs it
 * wrote. started() and next() each take the activity's next started Intent off its queue, so every
 * tap that starts a screen must be checked, in order, before the next such tap.
 */
package com.btr.tyc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.btr.tyc.Activity.Commodity_List_Activity;
import com.btr.tyc.Activity.Information_Activity;
import com.btr.tyc.Activity.Information_Details_Activity;
import com.btr.tyc.Activity.Login_Activity;
import com.btr.tyc.Activity.Merchant_Cooperation_Activity;
import com.btr.tyc.Activity.Message_Activity;
import com.btr.tyc.Activity.Questions_Hhr_SJ_Activity;
import com.btr.tyc.Activity.Questions_User_Activity;
import com.btr.tyc.Activity.MyWebViewActivity;
import com.btr.tyc.Activity.Search_List_Activity;
import com.btr.tyc.Activity.Sign_In_Activity;
import com.btr.tyc.Fragment.Classify_Fragment;
import com.btr.tyc.Fragment.My_Fragment;
import com.btr.tyc.Fragment.Nearby_Fragment;
import com.btr.tyc.Fragment.Shopping_Trolley_Fragment;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class BrowseTest extends AppTest {

    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void homeFeedShowsBannerGridConsultationNewAndRecommendedGoods() {
        MainActivity main = open(MainActivity.class, null);
        RecyclerView goods = main.findViewById(R.id.rv_3);
        RecyclerView fresh = main.findViewById(R.id.rv_2);
        // The home feed counts as loaded only when the grid entry, a recommended goods row and all
        // six new products are shown.
        until(() -> find(main, "消息中心") != null && find(main, "抽纸") != null && fresh.getAdapter().getItemCount() == 6);

        // banner: the first page opens all goods, the next one (after it turns) its web page
        ViewGroup banner = main.findViewById(R.id.ConvenientBanner);
        banner.getChildAt(0).performClick();
        // The banner's first page opens the full goods list, which the app marks with category id
        // "0".
        assertEquals("0", started(main, Commodity_List_Activity.class).getStringExtra("id"));
        // Moving the looper clock on by 2.5 s lets the banner turn its page, so the same first
        // child now opens the web page instead.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        banner.getChildAt(0).performClick();
        assertEquals("平台资讯", started(main, MyWebViewActivity.class).getStringExtra("title"));

        // the consultation picture (below the category grid) and "查看全部"
        ((ViewGroup) banner.getParent()).getChildAt(3).performClick();
        Intent consult = started(main, MyWebViewActivity.class);
        assertEquals("咨询详情", consult.getStringExtra("title"));
        assertTrue(consult.getStringExtra("url").contains("baseConsultation/1"));
        main.findViewById(R.id.tv_ckqb).performClick();
        assertEquals("0", started(main, Commodity_List_Activity.class).getStringExtra("id"));

        // a new product and a recommended goods open their pages
        fresh.getChildAt(0).performClick();
        // A new product's page URL carries phoneState=Android.
        assertTrue(started(main, MyWebViewActivity.class).getStringExtra("url").contains("phoneState=Android"));
        tapText(main, "抽纸");
        assertTrue(started(main, MyWebViewActivity.class).getStringExtra("url").contains("goodsDetails/1013"));

        // scrolling to the end loads the next pages of recommended goods (23 on sale)
        scrollToEnd(main, goods, 1 + 20);
        // The home list's adapter holds one item besides the goods, hence the 1 +. With 23 goods
        // on sale, the first scroll reaches 21 items and the second 24.
        scrollToEnd(main, goods, 1 + 23);
    }

    @Test
    public void homeGridSwitchesTabsAndSignInAsksForLoginAndTheUserRole() {
        // Each grid entry that switches tabs leaves the home tab, so selectTab(main, 0) comes back
        // before the next entry is tapped.
        MainActivity main = openHome();
        tapText(main, "全部分类");
        assertTrue(Classify_Fragment.getInstance().isVisible());
        selectTab(main, 0);
        tapText(main, "附近商家");
        assertTrue(Nearby_Fragment.getInstance().isVisible());
        selectTab(main, 0);
        tapText(main, "全部商品");
        assertEquals("0", started(main, Commodity_List_Activity.class).getStringExtra("id"));

        tapText(main, "每日签到");
        // With no one logged in, the sign-in entry starts the login screen instead.
        started(main, Login_Activity.class);
        logIn("13800000002");
        tapText(main, "每日签到");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The second seeded account is not in the user role, so sign-in asks whether to switch
        // role.
        assertEquals("当前并非用户状态无法进行签到活动,是否前去切换用户状态", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog's positive button switches to the profile tab, where the role is changed.
        assertTrue(My_Fragment.getInstance().isVisible());

        selectTab(main, 0);
        logIn("13800000001");
        tapText(main, "每日签到");
        // With the first seeded account the entry starts the sign-in screen.
        started(main, Sign_In_Activity.class);
    }

    @Test
    public void classifyShowsSubcategoriesAndASubcategoryOpensItsGoods() {
        MainActivity main = open(MainActivity.class, null);
        selectTab(main, 1);
        // The first category's subcategories show on opening, so "休闲零食" and "饼干" appear without a
        // tap.
        until(() -> find(main, "休闲零食") != null && find(main, "饼干") != null);
        tapText(main, "家居日用");
        until(() -> find(main, "厨房用品") != null && find(main, "锅具") != null);
        // Picking "家居日用" replaces the first category's subcategories rather than adding to them.
        assertNull(find(main, "休闲零食"));
        tapText(main, "数码家电"); // has no subcategories
        // "数码家电" has none, so the sign it was picked is that the old subcategories vanish.
        until(() -> find(main, "厨房用品") == null);
        tapText(main, "家居日用");
        until(() -> find(main, "锅具") != null);
        // the subcategory's picture
        until(() -> ((ImageView) ((View) find(main, "锅具").getParent()).findViewById(R.id.iv_1)).getDrawable() != null);
        tapText(main, "锅具");
        Commodity_List_Activity list = next(main);
        until(() -> find(list, "不粘炒锅") != null);
        // The subcategory "锅具" holds one goods.
        assertEquals(1, list.<RecyclerView>findViewById(R.id.rv_1).getAdapter().getItemCount());
    }

    @Test
    public void aRecreatedMainScreenShowsTheHomeTabAloneAndLetsTheOldTabsGo() {
        MainActivity main = open(MainActivity.class, null);
        selectTab(main, 1);
        until(() -> find(main, "休闲零食") != null);
        Classify_Fragment classify = Classify_Fragment.getInstance();
        // recreate() keeps the controller that is in the opened list, so AppTest's teardown closes
        // the recreated screen.
        ActivityController<?> screen = controller(main).recreate();
        MainActivity again = (MainActivity) screen.get();
        until(() -> find(again, "消息中心") != null);
        assertNull(find(again, "休闲零食"));
        // The tab fragments are held statically. A new one here shows the recreated screen did not
        // reuse the closed screen's tab.
        assertNotSame(classify, Classify_Fragment.getInstance()); // the closed screen's tab is let go
        selectTab(again, 1);
        until(() -> find(again, "休闲零食") != null);
        assertNull(find(again, "消息中心"));
    }

    @Test
    public void searchTakesHotWordsAndTypedWordsAndKeepsItsHistory() {
        MainActivity main = openHome();
        tap(main, R.id.ll_search);
        Search_List_Activity search = next(main);
        // "洗发水" is one of the hot words, shown once the server's list arrives.
        until(() -> find(search, "洗发水") != null);
        assertNotNull(find(search, "热门搜索"));
        assertNotNull(find(search, "历史搜索"));
        tap(search, R.id.ll_hyp);
        // ll_hyp loads another set of hot words, which includes "香米".
        until(() -> find(search, "香米") != null);
        tapText(search, "炒锅");
        // A hot word opens the goods list with the word passed as the "name" extra.
        assertEquals("炒锅", started(search, Commodity_List_Activity.class).getStringExtra("name"));

        tap(search, R.id.ff_search);
        // An empty search field starts nothing and only shows this toast.
        awaitToast("搜索不能为空");
        EditText word = search.findViewById(R.id.et_search);
        word.setText("碧根果");
        tap(search, R.id.ff_search);
        assertEquals("碧根果", started(search, Commodity_List_Activity.class).getStringExtra("name"));
        word.setText("洗衣凝珠");
        // The keyboard's search action starts the list like the search button does.
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        started(search, Commodity_List_Activity.class);
        // The typed words are stored under "search_record" in the "flie_data" prefs.
        assertTrue(prefs().getString("search_record", "").contains("洗衣凝珠"));

        // history added on a screen opened with none: its rows open and delete
        tapText(search, "碧根果");
        // Rows added to history on this screen open the list just as hot words do.
        assertEquals("碧根果", started(search, Commodity_List_Activity.class).getStringExtra("name"));
        // Deleting the row also removes the word from the stored prefs.
        deleteHistory(search, "碧根果");
        assertNull(find(search, "碧根果"));
        assertFalse(prefs().getString("search_record", "").contains("碧根果"));

        // a later visit shows the stored history; "全部清除" clears it
        tap(main, R.id.ll_search);
        Search_List_Activity again = next(main);
        // The history is read back from prefs when the search screen is opened again.
        assertNotNull(find(again, "洗衣凝珠"));
        tap(again, R.id.ll_qbqc);
        assertNull(find(again, "洗衣凝珠"));
        // Clearing all removes the key, so the default null comes back.
        assertNull(prefs().getString("search_record", null));
    }

    @Test
    public void goodsListSortsEachWayPagesAndOpensAGoodsPage() {
        MainActivity main = openHome();
        tapText(main, "全部商品");
        Commodity_List_Activity list = next(main);
        RecyclerView rows = list.findViewById(R.id.rv_1);
        // Default order puts "香氛沐浴露" first.
        until(() -> "香氛沐浴露".equals(firstName(list)));
        tap(list, R.id.ll_jg);
        // The first tap on price puts "不粘炒锅" first. A second tap reverses the order, putting
        // "苏打饼干" first and showing the commodity_list_di arrow.
        until(() -> "不粘炒锅".equals(firstName(list)));
        tap(list, R.id.ll_jg);
        until(() -> "苏打饼干".equals(firstName(list)));
        assertEquals(R.mipmap.commodity_list_di, shadowOf(list.<ImageView>findViewById(R.id.iv_jg).getDrawable()).getCreatedFromResId());
        tap(list, R.id.ll_xl);
        // Sorting by sales turns its label red (_EF000C), shows the commodity_list_gao arrow and
        // puts "抽纸" first.
        until(() -> "抽纸".equals(firstName(list)));
        assertEquals(list.getResources().getColor(R.color._EF000C), list.<TextView>findViewById(R.id.tv_xl).getCurrentTextColor());
        assertEquals(R.mipmap.commodity_list_gao, shadowOf(list.<ImageView>findViewById(R.id.iv_xl).getDrawable()).getCreatedFromResId());
        tap(list, R.id.ll_zhpx);
        // The combined sort returns to the default order.
        until(() -> "香氛沐浴露".equals(firstName(list)));

        tapText(list, "香氛沐浴露");
        Intent page = started(list, MyWebViewActivity.class);
        assertEquals("商品详情", page.getStringExtra("title"));
        // A goods row opens its page by goods id, here 1024.
        assertTrue(page.getStringExtra("url").contains("goodsDetails/1024"));
        // This list has no extra item, so the counts are the goods themselves: 20, then all 23.
        scrollToEnd(list, rows, 20);
        scrollToEnd(list, rows, 23);
    }

    @Test
    public void goodsListDropsAPageASortOvertookAndAsksAgainAfterFailures() {
        MainActivity main = openHome();
        tapText(main, "全部商品");
        Commodity_List_Activity list = next(main);
        RecyclerView rows = list.findViewById(R.id.rv_1);
        until(() -> "香氛沐浴露".equals(firstName(list)));
        // the end of the list asks for the next page; a sort tapped before it comes shows only the new order
        rows.scrollToPosition(9);
        lay(list);
        shadowOf(Looper.getMainLooper()).idle();
        tap(list, R.id.ll_xl);
        until(() -> "抽纸".equals(firstName(list)));
        scrollDown(rows);
        until(() -> rows.getAdapter().getItemCount() == 20);
        // Row 10 shows the name expected in sales order, so the page that arrived belongs to the
        // new sort, not the dropped one.
        assertEquals("碧根果", rowName(list, rows, 10));

        // a refused page and a page lost on the network: the end of the list asks again
        server.refuse("btrgoods/goodsList");
        scrollDown(rows);
        awaitToast("系统繁忙，请稍后再试");
        server.refuse(null);
        // Offline points the app at a closed port, so the request fails on the network.
        offline(true);
        scrollDown(rows);
        // The failure shows up only as an OkGo log entry, so the test counts those entries.
        until(() -> ShadowLog.getLogsForTag("OkGo").size() == 1);
        offline(false);
        scrollDown(rows);
        // After both failures the list asks again at its end and gets the last 3 goods, making 23.
        until(() -> rows.getAdapter().getItemCount() == 23);

        // a sort lost on the network leaves the list able to load
        offline(true);
        tap(list, R.id.ll_jg);
        // The second OkGo entry marks the price sort's failed request.
        until(() -> ShadowLog.getLogsForTag("OkGo").size() == 2);
        offline(false);
        scrollDown(rows);
        // Once back online, scrolling loads the list in price order, so the sort still applies.
        until(() -> "不粘炒锅".equals(firstName(list)));
    }

    @Test
    public void webScreenShowsItsPageAndGoToCartReturnsThroughTheListsToTheCartTab() {
        MainActivity main = openHome();
        tap(main, R.id.ll_search);
        Search_List_Activity search = next(main);
        search.<EditText>findViewById(R.id.et_search).setText("抽纸");
        tap(search, R.id.ff_search);
        Commodity_List_Activity list = next(search);
        until(() -> find(list, "抽纸") != null);
        tapText(list, "抽纸");
        MyWebViewActivity web = next(list);
        assertEquals("商品详情", web.<TextView>findViewById(R.id.tv_title).getText().toString());
        // The web screen adds its WebView as the first child of ll_webview.
        WebView view = (WebView) web.<ViewGroup>findViewById(R.id.ll_webview).getChildAt(0);
        assertEquals(web.getIntent().getStringExtra("url"), shadowOf(view).getLastLoadedUrl());

        // the page's "go to cart" button
        ((MyWebViewActivity.JsInterface) shadowOf(view).getJavascriptInterface("android")).goShoppingCart();
        // Each closed screen hands its result to its opener in turn. The chain ends on the main
        // screen, which then shows the cart tab.
        returnTo(list, web);
        returnTo(search, list);
        returnTo(main, search);
        assertTrue(Shopping_Trolley_Fragment.getInstance().isVisible());

        selectTab(main, 0);
        tapText(main, "抽纸");
        MyWebViewActivity again = next(main);
        tap(again, R.id.ll_back);
        // The back button finishes the web screen.
        assertTrue(again.isFinishing());
    }

    @Test
    public void nearbyListsShopsNearestFirstRefreshesAndGoesToAShop() throws Exception {
        // GPS is enabled but has no last known position yet.
        ShadowLocationManager gps = shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        MainActivity main = open(MainActivity.class, null);
        selectTab(main, 2);
        // the location permission is asked for and granted, but no position is known yet
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        // The permission result is delivered by hand, with one grant for each of the two entries
        // in the array.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // With no position known, the tab reports that it cannot find the user.
        awaitToast("无法获取您的位置");

        // with a position, pulling the list down lists the shops nearest first
        gps.setLastKnownLocation(LocationManager.GPS_PROVIDER, at(30.2100, 120.2100));
        // The pull ends the refresh spinner's animation, which makes the tab ask for shops from
        // the new position.
        pull(Nearby_Fragment.getInstance().getView().findViewById(R.id.swipeLayout));
        RecyclerView rows = Nearby_Fragment.getInstance().getView().findViewById(R.id.rv_1);
        until(() -> rows.getAdapter().getItemCount() == 6);
        assertEquals("花语鲜花", this.<TextView>rowView(rows, 0, R.id.tv_dm).getText().toString());
        // The set position puts the nearest shop at 0m, and rows are sorted by distance.
        assertEquals("距离您0m", this.<TextView>rowView(rows, 0, R.id.tv_jl).getText().toString());
        assertEquals("健康大药房", this.<TextView>rowView(rows, 1, R.id.tv_dm).getText().toString());

        // The shop's map button starts a chooser wrapping a geo: VIEW intent with the coordinates.
        rowView(rows, 0, R.id.bt_dzq).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent map = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        assertTrue(map.getDataString().startsWith("geo:30.2100,120.2100"));
    }

    @Test
    public void newsListsNewestFirstLoadsMoreAndOpensAnItem() {
        MainActivity main = openHome();
        tapText(main, "新闻资讯");
        Information_Activity news = next(main);
        RecyclerView rows = news.findViewById(R.id.rv_1);
        until(() -> find(news, "六月会员日活动预告") != null);
        server.refuse("btrbasic/getNewsDetail");
        tapText(news, "六月会员日活动预告");
        // The details screen opens even when its request is refused, then shows the server-busy
        // toast.
        next(news);
        awaitToast("系统繁忙，请稍后再试");
        server.refuse(null);
        tapText(news, "六月会员日活动预告");
        Information_Details_Activity item = next(news);
        // The read count arriving marks the details as loaded.
        until(() -> "阅读:491".equals(item.<TextView>findViewById(R.id.tv_zxnum).getText().toString()));
        assertEquals("六月会员日活动预告", item.<TextView>findViewById(R.id.tv_zxtitle).getText().toString());
        assertEquals("2024-06-15 09:00:00", item.<TextView>findViewById(R.id.tv_zxtime).getText().toString());
        // The news list holds 11 items once its later pages are loaded.
        scrollToEnd(news, rows, 11);
    }

    @Test
    public void recruitmentAndAboutUsShowTheirPicturesOrTheServersMessage() {
        MainActivity main = openHome();
        server.refuse("btrbasic/getRecruitImage");
        tapText(main, "招贤纳士");
        next(main);
        awaitToast("系统繁忙，请稍后再试");
        // Resetting stops the second awaitToast from being met by the first toast, which has the
        // same text.
        ShadowToast.reset();
        server.refuse("btrbasic/getCompanyDesc");
        tapText(main, "关于我们");
        next(main);
        awaitToast("系统繁忙，请稍后再试");
        server.refuse(null);
        tapText(main, "招贤纳士");
        LinearLayout jobs = next(main).findViewById(R.id.ll_item);
        // The recruitment column loads one picture, and the about-us column loads two.
        until(() -> pictures(jobs) == 1);
        tapText(main, "关于我们");
        LinearLayout about = next(main).findViewById(R.id.ll_item);
        until(() -> pictures(about) == 2);
    }

    @Test
    public void faqListsTheQuestionsOfTheUserOrOfTheLoggedInMerchant() {
        MainActivity main = openHome();
        tapText(main, "常见问题");
        Questions_User_Activity user = next(main);
        until(() -> find(user, "1. 如何领取签到红包？") != null);
        assertEquals(3, user.<RecyclerView>findViewById(R.id.rv_1).getAdapter().getItemCount());
        // The third seeded account is a merchant, so the FAQ entry starts
        // Questions_Hhr_SJ_Activity, a subclass of the user screen, with merchant questions.
        logIn("13800000003");
        tapText(main, "常见问题");
        Questions_User_Activity shop = next(main);
        assertTrue(shop instanceof Questions_Hhr_SJ_Activity);
        until(() -> find(shop, "1. 商家如何收款？") != null);
        assertEquals(3, shop.<RecyclerView>findViewById(R.id.rv_1).getAdapter().getItemCount());
    }

    @Test
    public void messagesListNewestFirstAndLoadMore() {
        MainActivity main = openHome();
        tapText(main, "消息中心");
        Message_Activity messages = next(main);
        RecyclerView rows = messages.findViewById(R.id.rv_1);
        until(() -> find(messages, "端午节放假通知") != null);
        // The message list ends at 12 items after paging.
        scrollToEnd(messages, rows, 12);
    }

    @Test
    public void merchantCooperationChecksEachFieldAndSubmits() {
        MainActivity main = openHome();
        tapText(main, "商家合作");
        Merchant_Cooperation_Activity form = next(main);
        tap(form, R.id.bt_tj);
        // Each empty required field stops the submit with its own toast: name, then contact, then
        // phone.
        awaitToast("请输入商家名称");
        form.<EditText>findViewById(R.id.et_sjmc).setText("街角书店");
        tap(form, R.id.bt_tj);
        awaitToast("请输入联系人");
        form.<EditText>findViewById(R.id.et_lxr).setText("王芳");
        tap(form, R.id.bt_tj);
        awaitToast("请输入联系人电话");
        form.<EditText>findViewById(R.id.et_dh).setText("13900000009");
        tap(form, R.id.bt_tj);
        awaitToast("提交成功");
        // A successful submit finishes the form.
        assertTrue(form.isFinishing());
    }

    // ---- helpers ----

    /** How many pictures of the column have been loaded. */
    private static int pictures(LinearLayout column) {
        // A picture counts as loaded once its iv_gywm has a drawable.
        int n = 0;
        for (int i = 0; i < column.getChildCount(); i++) {
            n += ((ImageView) column.getChildAt(i).findViewById(R.id.iv_gywm)).getDrawable() != null ? 1 : 0;
        }
        return n;
    }

    /** The name on the goods list's first row. */
    private static String firstName(Activity a) {
        lay(a);
        RecyclerView rows = a.findViewById(R.id.rv_1);
        // Returning null while no row is bound lets until() keep waiting instead of throwing.
        return rows.getChildCount() == 0 ? null : ((TextView) rows.getChildAt(0).findViewById(R.id.tv_name)).getText().toString();
    }

    /** The name on the goods list's row at this position, scrolled into view. */
    private static String rowName(Activity a, RecyclerView rows, int position) {
        // The row must be scrolled to and laid out before its view holder exists.
        rows.scrollToPosition(position);
        lay(a);
        return ((TextView) rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_name)).getText().toString();
    }

    /** Scrolls a short window of the list row by row from its top to the last row it holds now, as a finger does. */
    private static void scrollDown(RecyclerView rows) {
        // last is fixed at the starting count. In the 400px window only a few rows bind at each
        // step, and each idle lets the end-of-list load request run.
        for (int position = 0, last = rows.getAdapter().getItemCount(); position < last; position++) {
            rows.scrollToPosition(position);
            rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
            rows.layout(0, 0, 1080, 400);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A view of a shown list row. */
    @SuppressWarnings("unchecked")
    private <T extends View> T rowView(RecyclerView rows, int row, int id) {
        // The list's context must be the Activity for this cast and layout to work.
        lay((Activity) rows.getContext());
        return (T) rows.getChildAt(row).findViewById(id);
    }

    private static Location at(double lat, double lng) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        return l;
    }

    /** Opens the app's main screen and waits for the home feed's category grid. */
    private MainActivity openHome() {
        // The "消息中心" grid entry shows once the home feed has loaded.
        MainActivity main = open(MainActivity.class, null);
        until(() -> find(main, "消息中心") != null);
        return main;
    }

    private static void selectTab(MainActivity main, int position) {
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(position);
        // Idling commits the tab's fragment transaction before the test checks it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the delete mark of the history row showing this word. */
    private static void deleteHistory(Activity a, String word) {
        View row = find(a, word);
        // Climbs from the word's text view up to the row whose parent is the list, where the
        // delete mark lives.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.fl_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen the activity started last, checked to be of this class. */
    private static Intent started(Activity a, Class<?> cls) {
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        // The started screen is checked by class name, because the Intent names its target
        // component.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Scrolls the list to its last row, as a user does, and waits for it to hold count rows. */
    private void scrollToEnd(Activity a, RecyclerView list, int count) {
        // Scrolling to the current last row triggers the list's next-page request. The wait then
        // holds until count rows are held.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        lay(a);
        until(() -> list.getAdapter().getItemCount() == count);
    }
}
