/*
 * Receives JSON commands from native code through AndroidNDKHelper and fans them out. Ad commands
 * go to GucciApi.onApi with a type enum; user actions go to Umeng game analytics or toggle the
 * native ad view in NativeUtil. init registers the single shared instance as the receiver, so it
 * must run before native code sends anything. Each String entry point parses the text and
 * delegates to its JSONObject overload, logging rather than throwing on bad input, and both
 * overloads store the message's to_group in the static TO_GROUP.
 */
package com.zentaro;

import android.view.View;

import com.easyndk.classes.AndroidNDKHelper;
import com.umeng.analytics.game.UMGameAgent;

import org.json.JSONException;
import org.json.JSONObject;

public class NDKUtil {
	private static NDKUtil _instance = null;

    /**
     * Event codes compared against the eventcode field in userActions; the constant sits on the
     * left of equals, so a null eventcode matches none of them.
     */
    final public String FinishLevel = "finish_level";
    final public String StartLevel = "start_level";
    final public String FailLevel = "fail_level";
    final public String Pay = "pay";
    final public String Use = "use";
    final public String Buy = "buy";
    final public String Bonus = "bonus";
    final public String Video = "video";
    final public String Native = "native";
	
	public static void init() {
		AndroidNDKHelper.SetNDKReciever(NDKUtil.instance());
	}
	
	
    public static NDKUtil instance() {
        if (_instance == null) {
            _instance = new NDKUtil();
        }
        return _instance;
    }
    
	/**
	 * Overwritten by the to_group of each message handled; this is a separate field from
	 * GucciPay.TO_GROUP.
	 */
	static String TO_GROUP = "";
   /**
     * Called from native code through AndroidNDKHelper.
     * Receives the relative actions of ad
     */
    public void sendAdActions(String object) {
        if (object != null)
		{
			try
			{
                GucciApi.showLog(object, null);
				JSONObject obj = new JSONObject(object);
				sendAdActions(obj);
			} catch (Exception e)
			{
                GucciApi.showLog("sendAdActions obj is error..", e);
			}
        } else {
            GucciApi.showLog("sendADActions obj is null..", null);
		}
    }

    public void sendAdActions(JSONObject obj) {
        GucciApi.showLog("<<<<<<<<<<<<<< >>>>>>>>>>>>>>>> ", null);
		String type = null;
		String eventcode = null;
        GucciApi.showLog("data >> " + obj.toString(), null);
		try
		{
			 // getString throws if a key is absent; keys read before the missing one keep their
			 // values, and later ones stay null.
			 type = obj.getString("type");
			 eventcode = obj.getString("eventcode");
			 TO_GROUP = obj.getString("to_group");
		}
		catch (JSONException e1)
		{
			e1.printStackTrace();
		}
        // Maps the type string to a GucciApi.Gucci_Type; "Reward" maps to HasVideo, and an
        // unrecognised type does nothing.
        if (type.equals("Banner"))
        {
        	GucciApi.onApi(GucciApi.Gucci_Type.Banner_Type, eventcode);
		}
        else if (type.equals("Interstitial"))
		{
        	GucciApi.onApi(GucciApi.Gucci_Type.Interstitial_Type, eventcode);
        	
		}

        else if (type.equals("Video"))
        {
        	GucciApi.onApi(GucciApi.Gucci_Type.Video_Type, eventcode);
		}
        else if (type.equals("Buy"))
        {
        	GucciApi.onApi(GucciApi.Gucci_Type.Buy_Type, eventcode);
		}
        else if (type.equals("Load_Interstitial"))
        {
        	GucciApi.onApi(GucciApi.Gucci_Type.Load_Interstitial_Type, eventcode);
		}
        else if (type.equals("Load_Banner"))
        {
        	GucciApi.onApi(GucciApi.Gucci_Type.Load_Banner_Type, eventcode);
		}
        else if (type.equals("ADmeng"))
        {
        	GucciApi.onApi(GucciApi.Gucci_Type.ADmeng_Type, eventcode);
		}
        else if (type.equals("Reward"))
        {
        	GucciApi.onApi(GucciApi.Gucci_Type.HasVideo, eventcode);
		}
    }
    
    /**
     * Called from native code through AndroidNDKHelper.
     * Receives the relative actions of user:
     * level,pay,use,buy,bonus,video,native
     */
    public void userActions(String object) {
        if (object != null)
		{
			try
			{
                GucciApi.showLog(object, null);
				JSONObject obj = new JSONObject(object);
                userActions(obj);
			} catch (Exception e)
			{
                GucciApi.showLog("userActions obj is error..", e);
			}
        } else {
            GucciApi.showLog("userActions obj is null..", null);
		}
    }
    
    public void userActions(JSONObject actionCord) {
        GucciApi.showLog("<<<<<<<<<<<<<< >>>>>>>>>>>>>>>> ", null);
		String eventcode = null;
		String info = null;
        GucciApi.showLog("data >> " + actionCord.toString(), null);
		try
		{
			eventcode = actionCord.getString("eventcode");
			TO_GROUP = actionCord.getString("to_group");
			info = actionCord.getString("info");
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
        if (FinishLevel.equals(eventcode))
        {
            UMGameAgent.finishLevel(info);
		}
        else if (StartLevel.equals(eventcode))
        {
            UMGameAgent.startLevel(info);
		}
        else if (FailLevel.equals(eventcode))
        {
            UMGameAgent.failLevel(info);
		}
        else if (Pay.equals(eventcode))
        {
            // info must be a decimal integer, or Integer.valueOf throws and the String overload
            // logs it. Ids 0 to 4 each report a fixed amount and quantity to UMGameAgent.pay; for
            // example, id 2 reports 15.99 and 10000. Other ids are ignored.
            int sku_id = Integer.valueOf(info);
            switch (sku_id)
            {
                case 0:
                    UMGameAgent.pay(1.99, 1000, 1);
                    break;
                case 1:
                    UMGameAgent.pay(8.99, 5000, 1);
                    break;
                case 2:
                    UMGameAgent.pay(15.99, 10000, 1);
                    break;
                case 3:
                    UMGameAgent.pay(34.99, 25000, 1);
                    break;
                case 4:
                    UMGameAgent.pay(49.99, 50000, 1);
                    break;
                default:
                    break;
            }
		}
        else if (Use.equals(eventcode))
		{
            System.out.println(" ************info : " + info);
            // Only these four item names are reported, each with its own fixed price, and any
            // other info is ignored; Buy uses the same table.
            if ("hammer".equals(info))
            {
                UMGameAgent.use(info, 1, 500);
            } else if ("paint".equals(info))
            {
                UMGameAgent.use(info, 1, 520);
            } else if ("line".equals(info))
            {
                UMGameAgent.use(info, 1, 850);
            } else if ("bomb".equals(info))
            {
                UMGameAgent.use(info, 1, 1000);
            }
		}
        else if (Buy.equals(eventcode))
        {
            if ("hammer".equals(info))
            {
                UMGameAgent.buy(info, 1, 500);
            } else if ("paint".equals(info))
            {
                UMGameAgent.buy(info, 1, 520);
            } else if ("line".equals(info))
            {
                UMGameAgent.buy(info, 1, 850);
            } else if ("bomb".equals(info))
            {
                UMGameAgent.buy(info, 1, 1000);
            }
        } else if (Bonus.equals(eventcode))
        {
            // info is a comma-separated list; fields 2, 3 and 1 are passed as the numeric arguments
            String[] bonus = info.split(",");
            // For info "gem,5,2,3" this calls bonus("gem", 2, 3, 5); fewer than four fields throws
            // ArrayIndexOutOfBoundsException, which only the String overload catches.
            UMGameAgent.bonus(bonus[0], Integer.parseInt(bonus[2]),
                    Integer.parseInt(bonus[3]), Integer.parseInt(bonus[1]));
        } else if (Video.equals(eventcode))
        {
            // A video event is recorded as a use of the named item with price 0.
            UMGameAgent.use(info, 1, 0);
        } else if (Native.equals (eventcode))
        {
            // NativeUtil.setVisible keeps its layout hidden until an ad has loaded, so "visible"
            // may have no effect.
            if ("visible".equals(info))
            {
                NativeUtil.setVisible(View.VISIBLE);
            }
            else if ("gone".equals(info))
            {
                NativeUtil.setVisible(View.GONE);
            }
        }
    
	}
}
