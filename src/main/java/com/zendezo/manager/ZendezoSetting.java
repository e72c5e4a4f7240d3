/*
 * Static settings: an environment name, a port, the base addresses for the API, the global config
 * file, the H5 pages and the WeChat OAuth service, and a PIN string.
 */
package com.zendezo.manager;

public class ZendezoSetting {
  /**
   * Only environment is final. The other fields are mutable statics that code can reassign at
   * runtime.
   */
  public static final String environment = "production";

  public static String port = "8080";
  public static String baseUrl = "https://api.example/cgi-bin";
  public static String globalConfigUrl = "http://app.example/qbmnger_global.json";
  public static String h5Url = "http://app.example/h5";
  public static String wxOAuthUrl = "https://api.weixin.qq.com/sns";
  public static String pinCode = "123321";
}
