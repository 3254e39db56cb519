/*
 * Receives attribution updates from the Adjust SDK and copies the network, campaign, adgroup and
 * creative fields into user properties under keys prefixed "adjust_", logging each value before it
 * is stored.
 */
package app.pay;

import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.OnAttributionChangedListener;

import common.Logger;
import util.UserProperties;

public class AdjustAttributionListener implements OnAttributionChangedListener {


    @Override
    public void onAttributionChanged(AdjustAttribution adjustAttribution) {
        // No field is checked for null before it is logged and stored, so each is passed on
        // exactly as the attribution object holds it.
        String network = adjustAttribution.network;
        Logger.log("Get adjust network=" + network);
        UserProperties.setProperty("adjust_network", network);
        String campaign = adjustAttribution.campaign;
        Logger.log("Get adjust campaign=" + campaign);
        UserProperties.setProperty("adjust_campaign", campaign);
        String adgroup = adjustAttribution.adgroup;
        Logger.log("Get adjust adgroup=" + adgroup);
        UserProperties.setProperty("adjust_adgroup", adgroup);
        String creative = adjustAttribution.creative;
        Logger.log("Get adjust creative=" + creative);
        UserProperties.setProperty("adjust_creative", creative);
    }
}
