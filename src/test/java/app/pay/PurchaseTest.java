/*
 * Runs the game's billing calls against the test billing stub under Robolectric: buying, price
 * lookup, checking held purchases and checking subscription state. It checks the analytics events
 * that are logged and the After* answers sent to the game. The calls run on the looper, so a test
 * runs Game.idle before reading results. Game.received lists the answers in the order they
 * arrived.
 */
package app.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;
import com.torvotia.general.ad.AdSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import testing.Game;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
    private Activity game;

    /** Billing connects as the app starts: its answer sets connectionEnd. */
    @Before
    public void start() {
        // The flag is static, so any value left by an earlier test is cleared before this start's
        // connection answers.
        GooglePayManager.connectionEnd = false;
        game = Game.start().get();
        // The ShowPay ids used below, "1", "2" and "9", are not these product ids. The tests show
        // "1" leading to an in-app purchase, "2" to a subscription, and "9" to a failure.
        Game.billing().registerProduct("coins_small", "inapp", "$0.99");
        Game.billing().registerProduct("vip_weekly", "subs", "$4.99");
        Game.billing().registerProduct("some.product.id", "inapp", "$9.99");
    }

    /** The game buys: the query answers, the purchase screen opens and ends as payState says. */
    private void pay(String id, String orderId, int payState) {
        AdSDK.ShowPay(id, orderId);
        Game.idle();
        // Set after the query has run and before the purchase screen is built. The tests show 0
        // ending in a cancel, 1 in a success and 4 in a pending purchase.
        Game.billing().payState = payState;
        // The purchase screen is the next activity the game started, and setup runs it through to
        // its result.
        Robolectric.buildActivity(ProxyBillingActivity.class, shadowOf(game).getNextStartedActivity()).setup();
        Game.idle();
    }

    @Test
    public void showPayReportsCancelAndPaymentWithTheOrderId() {
        // The cancelled buy and the paid buy each answer the game with their own order id, in call
        // order.
        pay("1", "order-7", 0);
        assertTrue(Game.logged("iapInAppCancel", ""));
        pay("some.product.id", "order-8", 1);
        // GPA.1 is the order id the stub gives the purchase. The game's order-8 comes back only in
        // AfterPay.
        assertTrue(Game.logged("iapInAppSuccess", "orderId=GPA.1"));
        assertEquals(List.of("AdSDK.AfterPay(fail|order-7)", "AdSDK.AfterPay(success|order-8)"), Game.received());
        // The paid in-app purchase was already consumed during pay, so this check finds nothing
        // held and answers with an empty list.
        AdSDK.checkPayOrder();
        Game.idle();
        assertEquals("AdSDK.AfterCheckPayOrder()", Game.received().get(2));
    }

    @Test
    public void getPayPriceAnswersThePriceOrNothing() {
        AdSDK.getPayPrice("coins_small", "inapp");
        // An unknown product still gets an answer, with an empty price, so the game gets one
        // answer for each call.
        AdSDK.getPayPrice("unknown", "inapp");
        Game.idle();
        assertEquals(List.of("AdSDK.AftergetPayPrice($0.99)", "AdSDK.AftergetPayPrice()"), Game.received());
    }

    @Test
    public void checkPayOrderConsumesHeldPurchasesAndReportsTheirOrderIds() {
        AdSDK.checkPayOrder();
        Game.idle();
        // One check consumes both held purchases and reports them together, joined by &. The next
        // check then finds none.
        Game.billing().hold("coins_small", "inapp", "order-3", true);
        Game.billing().hold("some.product.id", "inapp", "order-4", true);
        AdSDK.checkPayOrder();
        Game.idle();
        AdSDK.checkPayOrder();
        Game.idle();
        Game.billing().hold("coins_small", "inapp", "order-5", true);
        // With the connection marked unfinished, the check answers with an empty list without a
        // looper run.
        GooglePayManager.connectionEnd = false;
        AdSDK.checkPayOrder();
        assertEquals(List.of("AdSDK.AfterCheckPayOrder()", "AdSDK.AfterCheckPayOrder(order-3&order-4)",
                "AdSDK.AfterCheckPayOrder()", "AdSDK.AfterCheckPayOrder()"), Game.received());
    }

    @Test
    public void checkSubscribeStateAcknowledgesAndReportsTheSubscription() {
        AdSDK.checkSubscribeState();
        Game.idle();
        // A held subscription that has not been acknowledged yet. The check must acknowledge it as
        // well as report success.
        Purchase vip = Game.billing().hold("vip_weekly", "subs", "order-6", false);
        AdSDK.checkSubscribeState();
        Game.idle();
        assertTrue(vip.c.optBoolean("acknowledged"));
        // The subscription stays held after acknowledgement, so a second check still reports
        // success.
        AdSDK.checkSubscribeState();
        Game.idle();
        // Without a finished connection, the state check answers fail at once.
        GooglePayManager.connectionEnd = false;
        AdSDK.checkSubscribeState();
        assertEquals(List.of("AdSDK.AfterCheckSubscribeState(fail)", "AdSDK.AfterCheckSubscribeState(success)",
                "AdSDK.AfterCheckSubscribeState(success)", "AdSDK.AfterCheckSubscribeState(fail)"), Game.received());
    }

    @Test
    public void pendingPaymentIsReportedAsFailed() {
        // A pending purchase has not been paid yet, so it is logged as a failure and not as a
        // success, and the game hears fail.
        pay("1", "order-1", 4);
        assertTrue(Game.logged("iapInAppFailed", "failureReason=Purchase is pending"));
        assertFalse(Game.logged("iapInAppSuccess", ""));
        assertEquals(List.of("AdSDK.AfterPay(fail|order-1)"), Game.received());
    }

    @Test
    public void refusedConsumeFailsThePayment() {
        // The stub refuses the consume with this code. The payment then fails even though the
        // purchase went through, and the code appears in the failure reason.
        Game.billing().consumeResponse = 6;
        pay("1", "order-2", 1);
        assertTrue(Game.logged("iapInAppFailed", "failureReason=Consume failed,code=6"));
        assertEquals(List.of("AdSDK.AfterPay(fail|order-2)"), Game.received());
    }

    @Test
    public void iapJsonSubsEntryBuysASubscriptionAndAnUnknownIdFails() {
        // Entry "2" takes the subscription path, so it logs subscription events rather than in-app
        // ones. "9" fails without any purchase screen being built.
        pay("2", "order-9", 0);
        assertTrue(Game.logged("iapSubsRequest", ""));
        assertTrue(Game.logged("iapSubsCancel", ""));
        AdSDK.ShowPay("9", "order-10");
        Game.idle();
        assertEquals(List.of("AdSDK.AfterPay(fail|order-9)", "AdSDK.AfterPay(fail|order-10)"), Game.received());
    }
}
