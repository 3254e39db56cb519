/*
 * Calls showGooglePlayAssess twice in one started game, installing a package named
 * com.android.vending in the shadow package manager between the calls. It expects the fail and
 * then the success, in that order, in the game's messages.
 */
package review;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;

import com.torvotia.general.ad.AdSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import testing.Game;

/** showGooglePlayAssess: fails without the Play Store, runs the review flow with it. */
@RunWith(RobolectricTestRunner.class)
public class ReviewTest {
    @Test
    public void reviewNeedsThePlayStore() {
        Activity game = Game.start().get();
        AdSDK.showGooglePlayAssess();
        Game.idle();
        PackageInfo playStore = new PackageInfo();
        playStore.packageName = "com.android.vending";
        // The call checks installed packages, so adding this one is enough to change the answer.
        shadowOf(game.getPackageManager()).installPackage(playStore);
        AdSDK.showGooglePlayAssess();
        Game.idle();
        assertEquals(List.of("AdSDK.AfterGooglePlayAssess(fail)", "AdSDK.AfterGooglePlayAssess(success)"), Game.received());
    }
}
