package app.pay;

import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.OnAttributionChangedListener;

import common.Logger;
import util.UserProperties;

public class AdjustAttributionListener implements OnAttributionChangedListener {


    @Override
    public void onAttributionChanged(AdjustAttribution adjustAttribution) {
        String value = adjustAttribution.network;
        Logger.log("Get adjust network=" + value);
        UserProperties.setProperty("adjust_network", value);
        String value2 = adjustAttribution.campaign;
        Logger.log("Get adjust campaign=" + value2);
        UserProperties.setProperty("adjust_campaign", value2);
        String value3 = adjustAttribution.adgroup;
        Logger.log("Get adjust adgroup=" + value3);
        UserProperties.setProperty("adjust_adgroup", value3);
        String value4 = adjustAttribution.creative;
        Logger.log("Get adjust creative=" + value4);
        UserProperties.setProperty("adjust_creative", value4);
    }
}
