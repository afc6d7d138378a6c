/*
 * Builds a Retrofit service for the update server's version check. The constructor sets up an
 * OkHttp client with fixed timeouts and full body logging through HttpLogger. It then picks the
 * base URL from a setting, from developer mode, or from the device locale's country. The result is
 * exposed as service.
 */
package screen.share.app.features.update;

import AdSdk.log.core.AdLog;

import app.screen.Placeholder.module.settings.SettingsManager;

import android.content.Context;

import cn.synenia.jkf.screenshare.phone.MyApplication;
import cn.synenia.jkf.utils.update.UpdateInfo;

import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class ApiClient {
    public ApiService service;
    public static String TAG = "oOoO\u015eoOoO\u0e53\u015e";

    public ApiClient(Context context) {

        // 初始化 OkHttpClient
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        // Connecting and writing give up after 6 seconds and reading after 10, so a slow server
        // fails the check instead of stalling it.
        clientBuilder.connectTimeout(6000L, TimeUnit.MILLISECONDS);
        clientBuilder.readTimeout(10000L, TimeUnit.MILLISECONDS);
        clientBuilder.writeTimeout(6000L, TimeUnit.MILLISECONDS);
        // BODY level passes the headers and bodies of every request and response to HttpLogger.
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(HttpLogger.instance)
                .setLevel(HttpLoggingInterceptor.Level.BODY);
        clientBuilder.interceptors().add(interceptor);
        OkHttpClient client = clientBuilder.build();

        // 初始化 Retrofit
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        // The "update_base_url" setting (this machine's update server in runs and tests) replaces
        // the hosts below when set.
        String baseUrl = SettingsManager.getInstance(context).getString("update_base_url");
        // The setting wins over every other choice. Otherwise developer mode picks a fixed
        // local-network host, and all other cases choose by country.
        if (baseUrl != null) {
            AdLog.tag("devtag").info("update base url: " + baseUrl);
        } else if (MyApplication.developerMode) {
            baseUrl = "http://192.168.1.8:8077/tongping/";
        } else {
            AdLog.tag("devtag").info("country: " + context.getResources().getConfiguration().locale.getCountry());
            // Only the exact country code "CN" selects the first host; any other code gets the
            // second.
            baseUrl = "CN".equals(context.getResources().getConfiguration().locale.getCountry())
                    ? "https://cn.api.example/tongping/" : "https://global.api.example/tongping/";
        }
        // Retrofit needs a base URL ending in a slash so that relative paths such as getversion
        // resolve under it; all three hardcoded choices end that way.
        retrofitBuilder.baseUrl(baseUrl);
        retrofitBuilder.client(client);
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create(new Gson()));
        this.service = retrofitBuilder.build().create(ApiService.class);
    }

    // 定义 API 接口
    public interface ApiService {
        /**
         * The question mark stays in the path, and Retrofit adds app_id and apptype after it as
         * query parameters.
         */
        @GET("getversion?")
        Call<UpdateInfo> checkVersion(@Query("app_id") String appId, @Query("apptype") String appType);
    }
}
