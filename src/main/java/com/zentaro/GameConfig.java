package com.zentaro;

import java.util.HashMap;
import java.util.Map;

/** The store's settings for GucciPay: the product of each sku id that NDKUtil's "pay" knows. */
public class GameConfig
{
	public static final Map<Integer, String> SKU_MAP = new HashMap<Integer, String>();
	/** The store's Base64 public key for this app, which is not ours to have. */
	public static final String publicKey = "YOUR_GOOGLE_PLAY_PUBLIC_KEY";

	static
	{
		SKU_MAP.put(0, "coins_1000");
		SKU_MAP.put(1, "coins_5000");
		SKU_MAP.put(2, "coins_10000");
		SKU_MAP.put(3, "coins_25000");
		SKU_MAP.put(4, "coins_50000");
	}
}
