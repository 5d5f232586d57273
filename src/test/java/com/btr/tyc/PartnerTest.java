/*
 * Drives the partner and merchant screens of the app with Robolectric against the test server.
 * Each test starts from myTab with a phone number and reaches its screens from the "my" tab's
 * grid. It waits with until for the server's replies, acts by taps, scrolls, pulls or touch
 * strokes, then checks rows, toasts, files and what the server kept. The private helpers read the
 * screen back as plain data (grid titles, row texts, visible sign buttons, icon resource ids) so
 * the tests compare lists. Storage permission is application-wide state: grantStorage grants it
 * and answers the asking screen, and saves denies it again at its end so the next call is asked
 * afresh.
 */
package com.btr.tyc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.btr.tyc.Activity.TX_QR_Code_Activity;
import com.btr.tyc.Fragment.Team_Dsh_Fragment;
import com.btr.tyc.Fragment.Team_Ysh_Fragment;
import com.btr.tyc.View.SignatureView;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Native graphics mode has Robolectric render with real graphics, so the pictures drawn, saved and
 * decoded here carry real pixels.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PartnerTest extends AppTest {

    @Test
    public void unsignedPartnerSignsTheAgreementAndGetsTheFullGrid() {
        // The account starts unsigned; the list is the grid it is expected to see once the
        // agreement is signed.
        signAgreement("13800000004", "sign_sale_202.png",
                List.of("商家入驻", "我的商家", "我的团队", "余额变更记录", "提现记录", "绑定微信"));
    }

    @Test
    public void unsignedMerchantSignsTheAgreementAndGetsTheFullGrid() {
        // Same path for an unsigned merchant, whose full grid holds merchant entries instead.
        signAgreement("13800000005", "sign_shop_302.png",
                List.of("收款码", "兑换码", "兑换记录", "收款记录", "提现记录", "锁客提成列表", "锁客列表", "绑定微信"));
    }

    /**
     * The agreement is the only entry of an unsigned partner or merchant: its contract shows, a
     * drawn signature can be cleared, the submitted one is what the server keeps, and the full grid
     * follows.
     */
    private void signAgreement(String tel, String signature, List<String> fullGrid) {
        MainActivity main = myTab(tel);
        // Before signing, the grid holds the single entry "补签协议", so the agreement is the only way
        // forward.
        assertEquals(List.of("补签协议"), grid(main));
        Activity sign = tapGrid(main, "补签协议");
        ImageView ht = sign.findViewById(R.id.iv_ht);
        // The contract picture arrives from the server; the pad is used only once it shows.
        until(() -> ht.getDrawable() != null);

        SignatureView pad = sign.findViewById(R.id.signature_pad);
        TextView clear = sign.findViewById(R.id.tv_qcqm);
        // The clear button starts disabled and is enabled only while a stroke exists; clearing
        // disables it again, so both directions are checked.
        assertFalse(clear.isEnabled());
        draw(pad);
        assertTrue(clear.isEnabled());
        tap(sign, R.id.tv_qcqm);
        assertFalse(clear.isEnabled());
        // A fresh stroke is needed because the clear above emptied the pad; tv_qrqm then submits
        // it.
        draw(pad);
        tap(sign, R.id.tv_qrqm);
        // without storage the screen asks for it and sends nothing yet
        assertNotNull(shadowOf(sign).getLastRequestedPermission());
        assertFalse(sign.isFinishing());
        // once the user allows it, the signature is sent without a second tap
        grantStorage(sign);
        awaitToast("提交成功");
        assertTrue(sign.isFinishing());
        // the signature's file is left neither in shared storage nor in the app's cache
        assertEquals(List.of(), pngs(Environment.getExternalStorageDirectory()));
        assertEquals(List.of(), pngs(sign.getCacheDir()));
        // the server keeps the pad's picture (for a name it holds no file of, it draws a 120x120 one)
        assertEquals(pad.getWidth(), picture(signature).getWidth());
        // reopenMyTab reloads the tab, so the grid read next comes from a reply given after the
        // signing.
        reopenMyTab(main);
        assertEquals(fullGrid, grid(main));
    }

    @Test
    public void partnerSignsAnUnsignedMerchantsContractFromMyMerchants() {
        // This partner has four merchants; pullOffline then shows that a refresh cut off from the
        // server leaves them, as the checks after it read them again.
        Activity merchants = tapGrid(myTab("13800000002"), "我的商家");
        until(() -> rows(merchants).size() == 4);
        pullOffline(merchants);
        assertEquals(List.of("花语鲜花", "老街面馆", "悦享咖啡", "鲜果时光水果店"), texts(merchants, R.id.tv_dpname));
        // 老街面馆 carries the sj_dsh icon and 悦享咖啡 sj_ysh, and only 悦享咖啡 shows its iv_bqht sign
        // button, so its contract is the one signed here.
        assertEquals(R.mipmap.sj_dsh, icon(row(merchants, "老街面馆").findViewById(R.id.iv_state)));
        assertEquals(R.mipmap.sj_ysh, icon(row(merchants, "悦享咖啡").findViewById(R.id.iv_state)));
        assertEquals(List.of("悦享咖啡"), signButtons(merchants));

        row(merchants, "悦享咖啡").findViewById(R.id.iv_bqht).performClick();
        Activity contract = next(merchants);
        ImageView ht = contract.findViewById(R.id.iv_ht);
        until(() -> ht.getDrawable() != null);
        draw(contract.findViewById(R.id.signature_pad));
        // Storage is granted up front without any pending request, so the submit tap below goes
        // straight to writing the file.
        allowStorage();
        // where the signature's file cannot be written, the user is told and nothing is sent
        File signature = new File(contract.getCacheDir(), "temp.jpg");
        // A directory made at the path of temp.jpg keeps the file from being written; mkdirs must
        // succeed or the failure below would not be forced.
        assertTrue(signature.mkdirs());
        tap(contract, R.id.tv_qrqm);
        awaitToast("保存图片失败，请稍后重试");
        assertFalse(contract.isFinishing());
        // The second tap is expected to succeed and to leave no temp.jpg in the cache or in shared
        // storage.
        tap(contract, R.id.tv_qrqm);
        awaitToast("成功");
        assertTrue(contract.isFinishing());
        assertFalse(signature.exists());
        assertFalse(new File(Environment.getExternalStorageDirectory(), "temp.jpg").exists());

        // After a pull-to-refresh the reply shows no merchant left to sign, while the row count
        // stays at four.
        pull(merchants.findViewById(R.id.swipeLayout));
        until(() -> signButtons(merchants).isEmpty());
        assertEquals(4, rows(merchants).size());
    }

    @Test
    public void myTeamShowsItsTwoTabs() {
        Activity team = tapGrid(myTab("13800000002"), "我的团队");
        // The test expects the fragment getInstance returns to be the one the tab shows, so its
        // visibility tells which tab is on screen.
        Fragment pending = Team_Dsh_Fragment.getInstance();
        assertTrue(pending.isVisible());
        // Each tab tap shows its own fragment and hides the other; ll_back finishes the screen.
        tap(team, R.id.rb_ysh);
        Fragment reviewed = Team_Ysh_Fragment.getInstance();
        assertTrue(reviewed.isVisible());
        assertFalse(pending.isVisible());
        tap(team, R.id.rb_dsh);
        assertTrue(pending.isVisible());
        assertFalse(reviewed.isVisible());
        tap(team, R.id.ll_back);
        assertTrue(team.isFinishing());
    }

    @Test
    public void partnerRoyaltyListPagesAndRefreshes() {
        Activity royalties = tapGrid(myTab("13800000002"), "余额变更记录");
        // Twelve rows in all, the newest reading 马超消费 in tv_xflx.
        pages(royalties, 12, R.id.tv_xflx, "马超消费");
    }

    @Test
    public void merchantRecordListsPageAndRefresh() {
        MainActivity main = myTab("13800000003");
        // The same MainActivity opens all four merchant lists: 13, 13, 12 and 12 rows, each with
        // its newest entry first.
        pages(tapGrid(main, "收款记录"), 13, R.id.tv_name, "周敏");
        pages(tapGrid(main, "兑换记录"), 13, R.id.tv_name, "进口香蕉");
        pages(tapGrid(main, "锁客列表"), 12, R.id.tv_name, "马超");
        pages(tapGrid(main, "锁客提成列表"), 12, R.id.tv_xflx, "马超消费");
    }

    @Test
    public void qrCodesShowAndSaveToTheGalleryOnceStorageIsAllowed() {
        MainActivity main = myTab("13800000003");
        // All three screens save into this one folder, so saves compares its listing before and
        // after each save.
        File gallery = new File(Environment.getExternalStorageDirectory(), "QrGallery");
        saves(tapGrid(main, "收款码"), "qrcode_pay_301.png", gallery);
        saves(tapGrid(main, "兑换码"), "qrcode_goods_301.png", gallery);
        // The WeChat code screen is opened directly, with no Intent, rather than from the grid.
        saves(open(TX_QR_Code_Activity.class, null), "wx_official_qr.png", gallery);
    }

    @Test
    public void savingACodeThatHasNotShownSaysItFailed() {
        MainActivity main = myTab("13800000003");
        server.stop(); // the codes' pictures (and the WeChat code's address) cannot be fetched
        for (Activity screen : List.<Activity>of(tapGrid(main, "收款码"), tapGrid(main, "兑换码"), open(TX_QR_Code_Activity.class, null))) {
            // With nothing fetchable, no screen's iv_ewm ever gets a picture.
            assertNull(((ImageView) screen.findViewById(R.id.iv_ewm)).getDrawable());
            // Resetting before each tap makes the failure message checked belong to this screen,
            // not the one before.
            ShadowToast.reset();
            tap(screen, R.id.bt_save);
            awaitToast("保存图片失败，请稍后重试");
        }
    }

    @Test
    public void merchantRecordListsRecoverFromFailedRequests() {
        MainActivity main = myTab("13800000003");
        Activity collections = tapGrid(main, "收款记录");
        RecyclerView rv = collections.findViewById(R.id.rv_1);
        // Ten rows come first; refusing the records operation makes the next page fail with the
        // busy toast.
        until(() -> rv.getAdapter().getItemCount() == 10);
        server.refuse("btrexchange/records");
        toEnd(rv);
        awaitToast("系统繁忙，请稍后再试");
        // With the refusal lifted, walking to the end again loads the remaining three, 13 in all.
        server.refuse(null);
        toEnd(rv);
        until(() -> rv.getAdapter().getItemCount() == 13);
        // The other two lists only check that a pull cut off from the server stops their spinner.
        for (String title : List.of("锁客列表", "锁客提成列表")) {
            Activity list = tapGrid(main, title);
            until(() -> ((RecyclerView) list.findViewById(R.id.rv_1)).getAdapter().getItemCount() == 10);
            pullOffline(list);
        }
    }

    @Test
    public void userExchangeRecordsStopRefreshingWhenCutOff() {
        // The user account's exchange records only check the offline pull.
        Activity records = tapGrid(myTab("13800000001"), "兑换记录");
        until(() -> ((RecyclerView) records.findViewById(R.id.rv_1)).getAdapter().getItemCount() > 0);
        pullOffline(records);
    }

    /** Pulled while the app is cut off from the server, a list stops its spinner. */
    private void pullOffline(Activity list) {
        SwipeRefreshLayout swipe = list.findViewById(R.id.swipeLayout);
        offline(true);
        pull(swipe);
        until(() -> !swipe.isRefreshing());
        // Going back online matters: later steps in the same test reach the server again.
        offline(false);
    }

    /** Scrolls the list from its top to its last row, as a finger does. */
    private static void toEnd(RecyclerView rv) {
        rv.scrollToPosition(0);
        // Stepping one position at a time and idling after each binds every row in turn, so the
        // last row can ask for the next page. The count is read on each pass, so with 10 rows and
        // 3 more arriving the walk goes on to 13.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            rv.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static List<String> pngs(File dir) {
        List<String> pngs = names(dir);
        // names gives a fresh list, so filtering it in place leaves the directory untouched; a
        // missing directory yields an empty list.
        pngs.removeIf(name -> !name.endsWith(".png"));
        return pngs;
    }

    /** The code's picture shows; save asks for storage first, then writes the picture to the gallery. */
    private void saves(Activity screen, String picture, File gallery) {
        ImageView code = screen.findViewById(R.id.iv_ewm);
        // The code's picture arrives from the server; the save is tapped only once it shows.
        until(() -> code.getDrawable() != null);
        List<String> before = names(gallery);
        tap(screen, R.id.bt_save);
        // The request's second permission is WRITE_EXTERNAL_STORAGE, and until it is answered
        // nothing lands in the gallery.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(screen).getLastRequestedPermission().requestedPermissions[1]);
        assertEquals(before, names(gallery));
        // once the user allows it, the picture is saved without a second tap
        grantStorage(screen);
        // the message names the folder the picture is saved in
        until(() -> ("图片已保存到" + gallery.getAbsolutePath()).equals(ShadowToast.getTextOfLatestToast()));
        List<String> added = names(gallery);
        added.removeAll(before);
        // Exactly one new file is expected per save.
        assertEquals(1, added.size());
        // the saved picture is the one the server serves for this code (a solid colour)
        try {
            BufferedImage img = ImageIO.read(new File(gallery, added.get(0)));
            // (60, 60) is the centre of the 120x120 picture the server draws; the saved file is
            // sampled at its own centre since its size may differ.
            int got = img.getRGB(img.getWidth() / 2, img.getHeight() / 2), want = picture(picture).getRGB(60, 60);
            // Shifts 0, 8 and 16 compare blue, green and red; each may differ by under 8, so 0xCC
            // against 0xC9 (a difference of 3) passes, allowing for small colour changes in the
            // saved file.
            for (int shift = 0; shift <= 16; shift += 8) {
                assertTrue(Math.abs((got >> shift & 0xff) - (want >> shift & 0xff)) < 8);
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        // Storage is denied again so the next saves call in the same test is asked for it afresh,
        // which the permission check above needs.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static List<String> names(File dir) {
        String[] names = dir.list();
        // File.list returns null when dir is missing or not a directory, and an empty list is
        // returned then; either way the list is a fresh ArrayList callers may change.
        return names == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(names));
    }

    /**
     * A record list shows its first ten rows (newest first), the rest when scrolled to its end, and
     * the first page again when pulled down at its top.
     */
    private void pages(Activity list, int total, int id, String newest) {
        RecyclerView rv = list.findViewById(R.id.rv_1);
        until(() -> rv.getAdapter().getItemCount() == 10);
        assertEquals(newest, texts(list, id).get(0));
        // A positive width shows the row's text was laid out, not only bound.
        assertTrue(rows(list).get(0).findViewById(id).getWidth() > 0);
        // Row 9 is the last of the first page, so bringing it into view asks for the rest.
        rv.scrollToPosition(9);
        until(() -> rv.getAdapter().getItemCount() == total);
        rv.scrollToPosition(0);
        // Back at the top and idled, so the pull below starts from the list's head.
        shadowOf(Looper.getMainLooper()).idle();
        pull(list.findViewById(R.id.swipeLayout));
        until(() -> rv.getAdapter().getItemCount() == 10);
        assertEquals(newest, texts(list, id).get(0));
    }

    /** The list rows of a screen's rv_1, laid out as the screen shows them. */
    private static List<View> rows(Activity screen) {
        View decor = screen.getWindow().getDecorView();
        // Measuring and laying out the decor at exactly 480x3000 pixels gives the RecyclerView
        // room to lay its rows out as children before they are read.
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 3000);
        RecyclerView rv = screen.findViewById(R.id.rv_1);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            // Only ViewGroup children that are not a FrameLayout count as rows; any other child is
            // left out.
            if (rv.getChildAt(i) instanceof ViewGroup && !(rv.getChildAt(i) instanceof FrameLayout)) {
                rows.add(rv.getChildAt(i));
            }
        }
        return rows;
    }

    private static List<String> texts(Activity screen, int id) {
        List<String> texts = new ArrayList<>();
        for (View row : rows(screen)) {
            // A row without a TextView of this id fails here with a NullPointerException.
            texts.add(((TextView) row.findViewById(id)).getText().toString());
        }
        return texts;
    }

    private static View row(Activity screen, String name) {
        for (View row : rows(screen)) {
            // The first row whose tv_dpname matches is returned; no match fails the test with the
            // name.
            if (name.equals(((TextView) row.findViewById(R.id.tv_dpname)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row " + name);
    }

    private static List<String> signButtons(Activity merchants) {
        List<String> names = new ArrayList<>();
        for (View row : rows(merchants)) {
            // Only VISIBLE counts, so an INVISIBLE or GONE button both leave the row out.
            if (row.findViewById(R.id.iv_bqht).getVisibility() == View.VISIBLE) {
                names.add(((TextView) row.findViewById(R.id.tv_dpname)).getText().toString());
            }
        }
        return names;
    }

    private static int icon(ImageView view) {
        // The resource id Robolectric recorded when the drawable was made, compared by the tests
        // with R.mipmap ids.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static void allowStorage() {
        // Grants both storage permissions on the application without answering any request a
        // screen made.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The user allows storage in the dialog the screen asked with, and Android hands the screen the result. */
    private static void grantStorage(Activity screen) {
        allowStorage();
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        // Two GRANTED results match the two permissions the screens ask for; idling then runs the
        // work the screen posts in reply.
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Switches to the home tab and back, which reloads the "my" tab. */
    private void reopenMyTab(MainActivity main) {
        BottomNavigationBar bar = main.findViewById(R.id.bottom_navigation_bar);
        List<String> before = grid(main);
        // Tab 0 then tab 4 reloads the "my" tab; the wait is on the grid changing, so this only
        // suits calls where the reloaded grid is expected to differ.
        bar.selectTab(0);
        bar.selectTab(4);
        until(() -> !grid(main).equals(before));
    }

    /** A picture the server serves. */
    private BufferedImage picture(String name) {
        // The URL is server.base() plus /files/ and the name; a failed fetch or decode becomes an
        // AssertionError carrying its cause.
        try (InputStream in = new URL(server.base() + "/files/" + name).openStream()) {
            return ImageIO.read(in);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private static List<String> grid(MainActivity main) {
        GridView grid = main.findViewById(R.id.gl_item);
        // A missing grid or adapter gives an empty list; each adapter item is a Map whose "title"
        // entry is the shown text.
        ListAdapter a = grid == null ? null : grid.getAdapter();
        List<String> titles = new ArrayList<>();
        for (int i = 0; a != null && i < a.getCount(); i++) {
            titles.add((String) ((Map<?, ?>) a.getItem(i)).get("title"));
        }
        return titles;
    }

    /** One stroke over the signing pad, as a finger draws it. */
    private static void draw(SignatureView pad) {
        long t = SystemClock.uptimeMillis();
        // Event i is at t + 10i ms and at point (20 + 30i, 40 + 15i), so the stroke runs (20,40),
        // (50,55), (80,70), (110,85), all with t as the down time.
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            MotionEvent e = MotionEvent.obtain(t, t + i * 10, actions[i], 20 + i * 30, 40 + i * 15, 0);
            pad.dispatchTouchEvent(e);
            // Each event is recycled once dispatched; idling afterwards runs what the pad posts.
            e.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
