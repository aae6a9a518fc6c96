/*
 * Wraps HTTP calls and small helpers for an Android app. One shared instance, built from the first
 * Context given to getInstance, caches two URI prefix strings that are read lazily from
 * preferences and written back by the setters. requestJson and postJson pass requests to
 * HttpRequest and turn the returned text into a JSONObject, giving null on any failure, while
 * httpGet uses HttpURLConnection directly with readBytes. The static helpers read streams into
 * bytes or UTF-8 text, check external storage state and count device contacts.
 */
package com.bribefen.llh.http;

import android.content.Context;
import android.database.Cursor;
import android.net.Proxy;
import android.os.Environment;
import android.provider.ContactsContract;

import com.bribefen.llh.common.AppLogger;
import com.bribefen.llh.common.DialogUtil;
import com.bribefen.llh.config.PrefsUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpTools
 {
  private static String tag = "HttpTools";
  /**
   * Created on the first getInstance call and never replaced, so Context arguments on later calls
   * are ignored.
   */
  private static HttpTools instance = null;
  /**
   * Cache for the "DfineUriPrefixVice" preference; null or empty means it has not been loaded yet.
   */
  private String uriPrefixVice = null;
  private String uriPrefixPort = null;
  
  private Context context;
  
  
  public HttpTools(Context context)
   {
    super();
    this.context = context;
   }
  
  public static HttpTools getInstance(Context c)
   {
    if(null == instance)
     {
      instance = new HttpTools(c);
     }
    return instance;
   }

  public String getUriPrefixVice()
   {
    // An empty string counts as unloaded, so an empty value is re-read from preferences on every
    // call.
    if(null == uriPrefixVice || 0 == uriPrefixVice.length())
     {
      uriPrefixVice = PrefsUtil.getString(context, 
        "DfineUriPrefixVice");
     }
    return uriPrefixVice;
   }

  public String getUriPrefixPort()
   {
    if(null == uriPrefixPort || 0 == uriPrefixPort.length())
     {
      uriPrefixPort = PrefsUtil.getString(context, 
        "DfineUriPrefixport");
     }
    return uriPrefixPort;
   }

  public void setUriPrefixVice(String uriPrefixVice)
   {
    this.uriPrefixVice = uriPrefixVice;
    // Memory and storage are updated together, so the next getter returns this value without
    // reading preferences.
    PrefsUtil.putString(context, 
      "DfineUriPrefixVice", uriPrefixVice);
   }

  public void setUriPrefixPort(String uriPrefixPort)
   {
    this.uriPrefixPort = uriPrefixPort;
    PrefsUtil.putString(context, 
      "DfineUriPrefixport", uriPrefixPort);
   }

  public JSONObject requestJson(final String uri, boolean autoAddParam)
   {
    
    String content;
    JSONObject json;
    try
     {
      content = new HttpRequest(uri).get();
      if(null != content)
       {
        // A body with no "{" at all, such as empty text or a plain message, gives null without
        // parsing; text that contains "{" but is not a valid object throws and is caught below.
        if(0 < content.length() && -1 < content.indexOf("{"))
         {
          json = new JSONObject(content);
         }
        else
         {
          json = null;
         }
       }
      else
       {
        json = null;
       }
     }
    catch(Exception e)
     {
      // Network and parse failures both end here, so a null result does not say which one
      // happened.
      json = null;
      e.printStackTrace();
     }
    
    return json;
   }

  
 
  public static byte[] readBytes(InputStream is) throws Exception
   {
    int len;
    int size = 1024;
    byte[] buf;

    ByteArrayOutputStream bos = new ByteArrayOutputStream(size);
    buf = new byte[size];
    // Reads up to 1024 bytes per pass until end of stream; a 2500-byte body takes three reads of
    // 1024, 1024 and 452.
    while ((len = is.read(buf, 0, size)) != -1)
      bos.write(buf, 0, len);
    buf = bos.toByteArray(); 
    // On success the caller's stream is closed here, so it must not be used afterwards.
    is.close();
    bos.close();
    return buf;
   }

 
  public String httpGet(String path) throws Exception
   {
    String result = null ;
    URL url = new URL(path);
    HttpURLConnection conn = (HttpURLConnection) url
      .openConnection();
    // Only connecting is limited to 6 seconds; no read timeout is set here.
    conn.setConnectTimeout(6 * 1000);
    conn.setRequestMethod("GET");
    try
     {
    // Any status other than 200, including other 2xx codes, yields null.
    if(conn.getResponseCode() == HttpURLConnection.HTTP_OK)
     {
      InputStream is = conn.getInputStream();
      byte [] data = readBytes(is);
      // Decodes with the platform default charset, unlike streamToString, which uses UTF-8.
      result = new String(data);
     }
    else
      result = null;
     }
    finally
     {
      // Runs even when reading throws, so the connection is released before the exception
      // propagates.
      conn.disconnect();
     }
    return result;
   }
  
  public String getJsonValue(JSONObject json,String key)
   {
    String ret=null;
    try
     {
      // A missing key throws and gives null, while a JSON null value becomes the text "null".
      ret = String.valueOf(json.get(key));
     }
    catch(JSONException e)
     {
      e.printStackTrace();
     }
    return ret;
   }
  
  public Map<String,String> parseJsonToMap(String [] arryStrs,String jsonStr)
   {
    Map<String,String> mapTask=null;
    try
     {
      JSONObject jObject = new JSONObject (jsonStr);
      
      // The map is created only inside the loop, so an empty key array returns null rather than an
      // empty map.
      for(int i=arryStrs.length-1;i>=0;i--)
       {
        if(mapTask == null)
          mapTask = new HashMap<String,String>();
        // getString throws on any missing key, which discards all entries gathered so far and
        // returns null.
        mapTask.put(arryStrs[i], jObject.getString(arryStrs[i]));
       }
      return mapTask;
     }
    catch(JSONException e)
     {
      e.printStackTrace();
      mapTask =null;
     }
    return mapTask;
   }
  public static String streamToString(InputStream is)
   {
    String res = "";
    try
     {
      ByteArrayOutputStream bo = new ByteArrayOutputStream(1024);
      int i;
      while ((i = is.read()) != -1)
       {
        bo.write(i);
       }
      res = new String(bo.toByteArray(),"utf-8");
      bo.close();

     }
    catch(UnsupportedEncodingException e)
     {
      e.printStackTrace();
     }
    catch(Exception ex)
     {
      ex.printStackTrace();
     }
    finally
     {
      try
       {
        is.close();
       }
      catch(Exception e)
       {
       }
     }
    // The whole decoded body goes to the log, so large responses produce large log entries.
    AppLogger.log(tag, "convertStreamToString="+res);
    return res;
   }
  
  public static boolean isSdCardMounted() {
	   return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
  }
  
  public static int getContactsCount(Context context)
   {
    int ret=0;
    try
     {
      Cursor cursor = context.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, null, null, null,null);
      // Any exception while querying leaves the count at 0.
      ret=cursor.getCount();
      cursor.close();
     }
    catch(Exception e)
     {
      e.printStackTrace();
     }
    return ret;
   }
  
  
  /**
   * post请求，以utf-8发送data，返回结果解析为json
   */
  @SuppressWarnings("resource")
  public JSONObject postJson(String uri,Context context,String data)
   {
    JSONObject json=null;
    String content=null;
    try
     {
      byte[] entity = data.getBytes("utf-8");
      // Android reports no system proxy as a null host and port -1.
      String host = Proxy.getDefaultHost();
      int port=Proxy.getDefaultPort();
      HttpRequest request=new HttpRequest(uri);
      request.setProxyHost(host);
      request.setProxyPort(port);
      // 此时不走代理
      if(DialogUtil.shouldSkipProxy(this.context))
       {
        // These are the same values Android uses for "no proxy", so the request goes out without
        // one.
        request.setProxyHost(null);
        request.setProxyPort(-1);
       }
      content=request.post(entity);
      if(null != content)
       {
        // Unlike requestJson, there is no "{" check, so a non-JSON body throws, is caught, and
        // null is returned.
        json = new JSONObject(content);
       }
     }
    catch(Exception e)
     {
      e.printStackTrace();
     }
    return json;
   }
 
 
}
