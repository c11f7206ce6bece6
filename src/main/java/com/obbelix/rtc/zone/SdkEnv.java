/*
 * Names the SDK environments, each carrying a lowercase string returned by getVal.
 */
package com.obbelix.rtc.zone;

public enum  SdkEnv {

	RD("rd"),QA("qa"),PD("pd");
	
	private String val;
	
	private SdkEnv(String val){
		this.val = val;
	}
	
	public String getVal(){
		return this.val;
	}
}
