/*
 * Returns the device brand and the model joined by two spaces, with all whitespace removed from
 * the model; for example, brand "BrandA" and model "Model 5 Pro" give "BrandA  Model5Pro".
 */
package com.pellavo.job.util;

import android.os.Build;

public class SystemUtil {

	/**
	 * <p>获取手机品牌型号</p>
	 *
	 * @return
	 */
	public synchronized static String getBrand() {
		String brand = "";
		String model = "";
		try {
			brand = Build.BRAND;
			model = Build.MODEL;
			if (model != null){
				model = model.trim().replaceAll("\\s*", "");
			}else {
				model = "";
			}
			brand += "  " + model;
		} catch (Exception e) {
			e.printStackTrace();
			brand += "  " + model;
		}
		return brand;
	}
}
