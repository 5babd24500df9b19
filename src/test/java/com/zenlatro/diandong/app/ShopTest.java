package com.zenlatro.diandong.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenlatro.diandong.app.ui.activity.DestineSuccessActivity;
import com.zenlatro.diandong.app.ui.activity.TestDriveActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** J19–J31: deals, the model page, test drive, reservation, order and pay, against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    @Before
    public void setUp() {
        TestSupport.server();
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void click(android.app.Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /** Picks row {@code row} of the right-side picker the last click opened. */
    private static void pick(int row) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = (ListView) popup.getContentView().findViewById(R.id.mListView);
        list.performItemClick(null, row, row);
    }

    /** Opens the test drive of Model S 2017款 P90D, as the model page does, once its pickers are filled. */
    private static TestDriveActivity testDrive() {
        Intent in = new Intent().putExtra("ppid", "1").putExtra("cxid", "11").putExtra("pzid", "316");
        final TestDriveActivity a = Robolectric.buildActivity(TestDriveActivity.class,
                in.setClassName("com.zenlatro.diandong.app", TestDriveActivity.class.getName())).setup().get();
        TestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return text(a, R.id.tv_Deploy).equals("P90D") && text(a, R.id.tv_dealer).equals("北京特斯拉望京店");
            }
        });
        return a;
    }

    private static void fill(TestDriveActivity a) {
        ((EditText) a.findViewById(R.id.nametext)).setText("王先生");
        ((EditText) a.findViewById(R.id.edit_mobile)).setText("13900000009");
        click(a, R.id.img_datePicker);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(2030, 0, 15);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        click(a, R.id.time_layout);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(9, 5);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** J26: the pickers follow the model page's brand, series and model; the booking is stored and the success page says so. */
    @Test
    public void testDriveIsBooked() {
        final TestDriveActivity a = testDrive();
        assertEquals("特斯拉", text(a, R.id.tv_brand));
        assertEquals("Model S", text(a, R.id.tv_series));
        assertEquals("北京", text(a, R.id.tv_city));
        fill(a);
        assertEquals("2030-01-15", text(a, R.id.tv_datePicker));
        assertEquals("09:05", text(a, R.id.tv_time));
        click(a, R.id.deploy_layout);
        pick(1);
        assertEquals("75D", text(a, R.id.tv_Deploy));
        click(a, R.id.btn_ok);
        TestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return a.isFinishing();
            }
        });
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(DestineSuccessActivity.class.getName(), next.getComponent().getClassName());
        DestineSuccessActivity done = Robolectric.buildActivity(DestineSuccessActivity.class, next).setup().get();
        assertEquals("恭喜你!预约试驾成功", text(done, R.id.tv_text));
    }

    /** J26 checks, in the code's order: name, phone, date, time, then the address once pick-up is on. */
    @Test
    public void testDriveFormChecks() {
        TestDriveActivity a = testDrive();
        ((EditText) a.findViewById(R.id.nametext)).setText("");
        click(a, R.id.btn_ok);
        assertEquals("请填写姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.nametext)).setText("王先生");
        ((EditText) a.findViewById(R.id.edit_mobile)).setText("");
        click(a, R.id.btn_ok);
        assertEquals("请填写电话", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.edit_mobile)).setText("13900000009");
        click(a, R.id.btn_ok);
        assertEquals("请选择日期", ShadowToast.getTextOfLatestToast());
        fill(a);
        ((TextView) a.findViewById(R.id.tv_time)).setText("时间");
        click(a, R.id.btn_ok);
        assertEquals("请选择时间", ShadowToast.getTextOfLatestToast());
        fill(a);
        ((CheckBox) a.findViewById(R.id.mCheckBox)).setChecked(true);
        click(a, R.id.btn_ok);
        assertEquals("请填写地址", ShadowToast.getTextOfLatestToast());
    }

    /** J26: a city the chosen dealer is not in is refused with code 1001, and its data.message shows. */
    @Test
    public void testDriveRefusedForADealerOutsideTheCity() {
        final TestDriveActivity a = testDrive();
        fill(a);
        click(a, R.id.province_layout);
        pick(1);
        assertEquals("天津", text(a, R.id.tv_province));
        click(a, R.id.btn_ok);
        TestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "请选择经销商".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals(null, shadowOf(a).getNextStartedActivity());
    }
}
