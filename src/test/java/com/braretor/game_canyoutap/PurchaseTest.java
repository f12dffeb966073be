/*
 * Calls A002Main.onBaseListenerBillingProductPurchased directly with a product id and checks the
 * result on stored gold (SHARE_POINT), the toast and the screen. The gold credit arrives on a
 * later looper pass, so each test polls it with Screens.idleUntil. Pack ids add their amount, a
 * donation only thanks the player, and an empty or unknown id does nothing.
 */
package com.braretor.game_canyoutap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.dalsara.dalsara_lib.model.TypeFragment;
import com.dalsara.dalsara_lib.util.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Purchases that billing reports to A002Main. Only a test completes one: the billing stand-in
 * answers unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

    private static int gold() {
        // Gold is the stored SHARE_POINT and counts as 0 while it is unset.
        return Screens.prefs().getPreferenceIntValue(Constant.SHARE_POINT, 0);
    }

    private static Fragment mainFragment(A002Main main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_main_holder);
    }

    @Test
    public void goldPackIsCreditedAndTheReadyScreenShowsTheNewSum() throws InterruptedException {
        Screens.prefs().setPreferenceIntValue(Constant.SHARE_POINT, 120);
        A002Main main = Screens.startMain();
        main.onBaseListenerBillingProductPurchased("canyoutap_buy_250", null);
        // The credit is posted later, so the test polls until gold moves away from 120: 120 + 250
        // = 370.
        Screens.idleUntil(() -> gold() != 120);
        assertEquals(370, gold());
        assertEquals("+250 " + main.getString(R.string.gold), ShadowToast.getTextOfLatestToast());
        // The ready screen's a003_tv_level field shows the new gold sum.
        assertEquals("370", ((TextView) main.findViewById(R.id.a003_tv_level)).getText().toString());
    }

    @Test
    public void theScreenThePlayerWasOnIsRebuilt() throws InterruptedException {
        A002Main main = Screens.startMain();
        String[] packs = {"canyoutap_buy_100", "canyoutap_buy_450"};
        // Ready-screen position 1 opens A004GetHints and position 4 opens A006Settings. A pack
        // bought on each screen must leave the player on that screen.
        int[] positions = {1, 4};
        Class<?>[] screens = {A004GetHints.class, A006Settings.class};
        int expected = 0;
        for (int i = 0; i < packs.length; i++) {
            main.onBaseListenerItemClick(TypeFragment.A003Ready, positions[i], null);
            Screens.idle();
            Fragment before = mainFragment(main);
            main.onBaseListenerBillingProductPurchased(packs[i], null);
            // Running total: 100 after the first pack, then 100 + 450 = 550.
            expected += i == 0 ? 100 : 450;
            final int sum = expected;
            Screens.idleUntil(() -> gold() == sum);
            assertEquals(sum, gold());
            assertEquals(screens[i], mainFragment(main).getClass());
            // The fragment is of the same class but a new instance, so the screen was rebuilt.
            assertNotSame(before, mainFragment(main));
        }
    }

    @Test
    public void donationOnlyThanksAndUnknownProductsChangeNothing() throws InterruptedException {
        A002Main main = Screens.startMain();
        main.onBaseListenerBillingProductPurchased("", null);
        main.onBaseListenerBillingProductPurchased("canyoutap_buy_999", null);
        Screens.idle();
        // Neither id above leaves a toast. This relies on toasts starting empty in each test.
        assertNull(ShadowToast.getLatestToast());

        main.onBaseListenerBillingProductPurchased("canyoutap_donate", null);
        Screens.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(main.getString(R.string.thank_you_very_much), ShadowToast.getTextOfLatestToast());
        // Gold is 0 because the preferences start empty in each test and a donation adds none.
        assertEquals(0, gold());
    }
}
