/*
 * Application start-up that turns on IgaWorks session tracking and starts the Adjust SDK with a
 * token and environment read from string resources, logging verbosely.
 */
package jp.co.welrovan.game;

import android.support.multidex.MultiDexApplication;
import android.util.Log;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.LogLevel;
import com.igaworks.IgawCommon;

import jp.co.welrovan.deliciouskiss2nd.R;

public class MainApplication extends MultiDexApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        IgawCommon.autoSessionTracking(this);

        String appToken = getString( R.string.adjust_token );
        String is_test_mode = getString( R.string.adjust_is_test_mode );
        String environment;
        // Only the exact text "false" selects production; any other value, such as "False",
        // selects the sandbox.
        if(is_test_mode.equals("false"))environment = AdjustConfig.ENVIRONMENT_PRODUCTION;
        else                            environment = AdjustConfig.ENVIRONMENT_SANDBOX;

        Log.i("Adjust::","Adjust: token="+appToken+" is_test_mode="+is_test_mode);

        AdjustConfig config = new AdjustConfig(this, appToken, environment);
        // Verbose SDK logging applies in both environments.
        config.setLogLevel(LogLevel.VERBOSE);
        Adjust.onCreate(config);

    }
}
