/*
 * Runs each Payment subclass against billing SDK stubs whose static fields choose the next answer
 * and record the last request. A shared listener turns every callback into a string in calls, so
 * each test compares the exact sequence of outcomes with their codes and messages. setUp resets
 * the stubs' static state because it would otherwise carry from one test into the next. Flows that
 * use dialogs are driven by idling the main looper and clicking buttons.
 */
package com.valretia.pay.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Looper;

import com.nordetia.sdk.api.PaySdk;
import com.valretia.pay.SSOrderInfo;
import com.valretia.pay.SSPayInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import cn.egame.terminal.paysdk.EgamePay;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Each channel run as a game runs it: create, initPayment, startPay, with the game's listener. */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {
    private final List<String> calls = new ArrayList<>();
    private final SSPayInterface.SSPayListener listener = new SSPayInterface.SSPayListener() {
        public void onProcessing(SSOrderInfo o) { calls.add("processing"); }
        public void onSuccess(SSOrderInfo o, String msg) { calls.add("success " + o.tradeId); }
        // Failures read as code then message, such as 99997 上一次支付还在进行中 (previous pay still
        // running). Success and cancel carry the trade id so each line shows which order ended.
        public void onFailed(SSOrderInfo o, int error, String msg) { calls.add(error + " " + msg); }
        public void onCancel(SSOrderInfo o) { calls.add("cancel " + o.tradeId); }
        public void onResult(SSOrderInfo o, String msg) { calls.add("result " + msg); }
    };
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // With initActivity null, a stub answers its not-initialised failure unless initPayment
        // inits it. The values -104 and 1 are the stubs' default failing answers.
        EgamePay.initActivity = null;
        EgamePay.answer = -104;
        PaySdk.initActivity = null;
        PaySdk.code = 1;
    }

    /** An order for sdk whose single pay point has the given key there and no key elsewhere. */
    private static SSOrderInfo order(SSOrderInfo.PaySdk sdk, String key, String tradeId, int amount) {
        SSOrderInfo order = new SSOrderInfo();
        order.itemOrder = new SSOrderInfo.ItemOrder();
        // Both placeholders are expected to be replaced with the amount in hundredths shown as a
        // decimal, so 1230 appears as 12.30 twice.
        order.itemOrder.itemDesc = "花费X.XX元，即N.NN元";
        order.itemOrder.totalAmount = amount;
        SSOrderInfo.PayPoint point = new SSOrderInfo.PayPoint();
        point.pointInfo = new SSOrderInfo.PointInfo();
        point.pointInfo.pointName = "金币";
        // Only sdk's ordinal holds a key, so a channel reading any other slot would see null.
        point.pointInfo.pointKeys = new String[SSOrderInfo.PaySdk.values().length];
        point.pointInfo.pointKeys[sdk.ordinal()] = key;
        order.itemOrder.payPoints = new SSOrderInfo.PayPoint[] {point};
        order.currPaySdkLink = new SSOrderInfo.PaySdkLink(sdk);
        order.tradeId = tradeId;
        return order;
    }

    private static AlertDialog dialog() {
        // Idles first so any dialog posted to the main thread is showing before the latest one is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idles after the click so the button's callbacks land in calls before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startPayChecksTheKeyThenTheRunningPayAndEachEndLetsTheNextStart() {
        DummyPayment payment = new DummyPayment(activity, listener);
        assertTrue(payment.initPayment(activity));
        SSOrderInfo.PaySdk sdk = SSOrderInfo.PaySdk.Dummy;

        // The first pay opens a confirm dialog and stays pending until a button is clicked.
        payment.startPay(activity, order(sdk, "k1", "t1", 1230));
        AlertDialog first = dialog();
        assertEquals("花费12.30元，即12.30元",
                shadowOf(first).getMessage().toString());
        // t2 arrives while t1's dialog is open and fails with 99997. t3 has no key and fails with
        // 99995 even though a pay is still running, so the key is checked before the running pay.
        payment.startPay(activity, order(sdk, "k1", "t2", 100));
        payment.startPay(activity, order(sdk, null, "t3", 100));
        assertEquals(Arrays.asList("99997 上一次支付还在进行中", "99995 计费点为空，不支持此金额计费点"), calls);

        // Accepting t1 reports its success and frees the payment, so t4 opens a new dialog instead
        // of failing busy.
        click(first, AlertDialog.BUTTON_POSITIVE);
        payment.startPay(activity, order(sdk, "k1", "t4", 205));
        AlertDialog second = dialog();
        assertEquals("模拟支付", shadowOf(second).getTitle().toString());
        assertEquals("花费2.05元，即2.05元", shadowOf(second).getMessage().toString());
        // Declining t4 fails it with PEREQUEST. t5 then starting without 99997 shows that the
        // decline also freed the payment, and its open dialog adds no further call.
        click(second, AlertDialog.BUTTON_NEGATIVE);
        payment.startPay(activity, order(sdk, "k1", "t5", 100));
        assertEquals("success t1", calls.get(2));
        assertEquals(PayErrorType.PEREQUEST + " 支付失败，请重试。", calls.get(3));
        assertEquals(4, calls.size());
    }

    @Test
    public void egameHandsThePayToTheSdkAndMapsItsAnswers() {
        EGamePayment payment = new EGamePayment(activity, listener);
        assertTrue(payment.initPayment(activity));
        SSOrderInfo.PaySdk sdk = SSOrderInfo.PaySdk.EGame;

        // The pay point's key goes to the SDK as toolsAlias, with sms as the priority.
        payment.startPay(activity, order(sdk, "egKey", "t1", 100));
        // The first answer is -104, not the -200 the stub gives before init, so initPayment is
        // expected to have called EgamePay.init.
        assertEquals("egKey", EgamePay.lastParams.get("toolsAlias"));
        assertEquals("sms", EgamePay.lastParams.get("priority"));
        // The stub passes only a code, so each message comes from EGamePayment's own mapping: -104
        // becomes 非电信用户 (not a telecom user), and a code it does not know becomes 未知错误 (unknown
        // error).
        EgamePay.answer = -999;
        payment.startPay(activity, order(sdk, "egKey", "t2", 100));
        EgamePay.answer = EgamePay.PAID;
        payment.startPay(activity, order(sdk, "egKey", "t3", 100));
        EgamePay.answer = EgamePay.CANCELLED;
        payment.startPay(activity, order(sdk, "egKey", "t4", 100));
        assertEquals(Arrays.asList("-104 非电信用户", "-999 未知错误", "success t3", "cancel t4"), calls);
    }

    @Test
    public void egameExitAsksThroughTheSdkAndShowMoreOpensItsNotice() {
        EGamePayment payment = new EGamePayment(activity, listener);
        SSPayInterface.ExitListener exit = new SSPayInterface.ExitListener() {
            public void onConfirm() { calls.add("confirm"); }
            public void onCancel() { calls.add("stay"); }
        };
        // onExit hands the prompt to the SDK's exit dialog; the positive button maps to onConfirm
        // and the negative to onCancel.
        payment.onExit(activity, exit);
        click(dialog(), AlertDialog.BUTTON_POSITIVE);
        payment.onExit(activity, exit);
        click(dialog(), AlertDialog.BUTTON_NEGATIVE);
        assertEquals(Arrays.asList("confirm", "stay"), calls);

        // showMore goes to the SDK's more-games entry, which this stub shows as a toast.
        payment.showMore(activity);
        assertEquals("更多游戏", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void jubaoSendsThePayParamAndMapsTheResultCode() {
        JubaoPayment payment = new JubaoPayment(activity, listener);
        assertTrue(payment.initPayment(activity));
        SSOrderInfo.PaySdk sdk = SSOrderInfo.PaySdk.Jubao;

        // The 21-character trade id is cut to its first 18 characters in the pay id, prefixed with
        // sspay000000 because the app declares no UMENG_CHANNEL meta-data.
        payment.startPay(activity, order(sdk, "600", "123456789012345678901", 600));
        // The pay point's name becomes the goods name, and the amount goes over as text.
        assertEquals("金币", PaySdk.lastParam.getGoodsname());
        assertEquals("600", PaySdk.lastParam.getAmount());
        assertEquals("sspay000000#123456789012345678", PaySdk.lastParam.getPayid());

        Bundle metaData = new Bundle();
        metaData.putString("UMENG_CHANNEL", "channel-abcdefgh");
        // Adds UMENG_CHANNEL to the app's meta-data, where PackageUtil.getMetaData can find it;
        // its 16-character value is cut to its first 12 characters in the pay id.
        shadowOf(activity.getPackageManager())
                .getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo.metaData = metaData;
        // Jubao result codes map as follows: 1 becomes a failure carrying the SDK's message, 0
        // becomes success, and 2 becomes cancel.
        PaySdk.code = 0;
        payment.startPay(activity, order(sdk, "600", "t2", 600));
        assertEquals("channel-abcd#t2", PaySdk.lastParam.getPayid());
        PaySdk.code = 2;
        payment.startPay(activity, order(sdk, "600", "t3", 600));
        assertEquals(Arrays.asList("1 未支付", "success t2", "cancel t3"), calls);
    }

    @Test
    public void weipayHandsTheSdkKeyAndChannelAndOnlyLogsItsReply() {
        // Sets the flag LogUtil.getDebug tests, so it answers true for this app.
        activity.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        WeipayPayment payment = new WeipayPayment(activity, listener);
        assertTrue(payment.initPayment(activity));
        SSOrderInfo.PaySdk sdk = SSOrderInfo.PaySdk.Weipay;

        payment.startPay(activity, order(sdk, "wpKey", "t1", 100));
        // The Weipay stub replies through a Handler message, so the main looper must run before
        // the reply can be seen.
        shadowOf(Looper.getMainLooper()).idle();
        // Only onProcessing reaches the listener; the unpaid reply is logged, never reported as a
        // failure.
        assertEquals(Arrays.asList("processing"), calls);
        // The log holds the stub's reply text: 未支付 (unpaid), then the channel, here the
        // sspay000000 default, then the pay point key.
        assertEquals("Weipay [SMS msgStr] 未支付 sspay000000 wpKey", lastLog());

        // onDestroy is expected to release the SDK's handler, so the new payment below, never
        // given initPayment, gets no reply.
        payment.onDestroy(activity);
        SSOrderInfo single = order(sdk, "wpKey", "t2", 100);
        // A single-item pay is expected to add no listener call at all and to leave the start
        // line, 开始支付 (start paying), as the last log.
        single.isSingle = true;
        new WeipayPayment(activity, listener).startPay(activity, single);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("processing"), calls);
        assertTrue(lastLog().startsWith("Weipay - 开始支付"));
    }

    private static String lastLog() {
        // Expects at least one line under the LogUtil tag; with none, get(-1) throws.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("LogUtil");
        return logs.get(logs.size() - 1).msg;
    }

    @Test
    public void unsupportedChannelsFailEachPayAndLetTheNextStart() {
        // Every channel here is expected to refuse all pays with 99993 (this billing not
        // supported).
        List<Payment> payments = Arrays.asList(new CMBillingPayment(activity, listener),
                new DnpayPayment(activity, listener), new GeilifuPayment(activity, listener),
                new JolopayPayment(activity, listener), new LemiPayment(activity, listener),
                new LetuPayment(activity, listener), new SkymobiPayment(activity, listener),
                new SnowfishPayment(activity, listener), new UpayPayment(activity, listener),
                new ZhangzhifuPayment(activity, listener));
        for (Payment payment : payments) {
            // Cleared for each channel so it is checked against exactly its own two failures.
            calls.clear();
            // Every channel except LemiPayment reports a successful init; the class name labels
            // which channel failed.
            assertEquals(payment.getClass().getSimpleName(),
                    !(payment instanceof LemiPayment), payment.initPayment(activity));
            // The second identical pay also gets 99993, not 99997 busy, so a refused pay leaves
            // the payment free for the next one.
            payment.startPay(activity, order(SSOrderInfo.PaySdk.Letu, "key", "t", 100));
            payment.startPay(activity, order(SSOrderInfo.PaySdk.Letu, "key", "t", 100));
            assertEquals(Arrays.asList("99993 不支持此计费", "99993 不支持此计费"), calls);
        }
    }
}
