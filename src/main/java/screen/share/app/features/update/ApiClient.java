package screen.share.app.features.update;

import AdSdk.log.core.AdLog;

import O0o0ou16fO0o0ou37bu16f.OoO0u18aOoO0u458u18a;

import O0oo0u174O0oo0u1009u174.OoO0ou18bOoO0ou1efu18b;
import O0oo0u174O0oo0u1009u174.OoOoOu193OoOoOuca2u193.O00oou165O00oou4c2u165_2;
import O0oo0u174O0oo0u1009u174.OoOoOu193OoOoOuca2u193.Oo0OOu182Oo0OOub90u182;

import android.content.Context;

import cn.synenia.jkf.screenshare.phone.MyApplication;
import cn.synenia.jkf.utils.update.UpdateInfo;

import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

import okhttp3.logging.HttpLoggingInterceptor;

public class ApiClient {
    public ApiService service;
    public static String TAG = "oOoO\u015eoOoO\u0e53\u015e";

    public ApiClient(Context context) {

        // 初始化 OkHttpClient
        OoO0u18aOoO0u458u18a.oOooou11aoOooou44eu11a_2 clientBuilder = new OoO0u18aOoO0u458u18a.oOooou11aoOooou44eu11a_2();
        clientBuilder.oOooOęoOooOၑę(6000L, TimeUnit.SECONDS);
        clientBuilder.oOoOŞoOoO๓Ş(10000L, TimeUnit.SECONDS);
        clientBuilder.oOoooĚoOoooюĚ(6000L, TimeUnit.SECONDS);
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(HttpLogger.instance)
                .setLevel(HttpLoggingInterceptor.Level.BODY);
        clientBuilder.oOOooşoOOooವş.add(interceptor);
        OoO0u18aOoO0u458u18a client = new OoO0u18aOoO0u458u18a(clientBuilder);

        // 初始化 Retrofit
        OoO0ou18bOoO0ou1efu18b.oOooou11aoOooou44eu11a_2 retrofitBuilder = new OoO0ou18bOoO0ou1efu18b.oOooou11aoOooou44eu11a_2();
        String baseUrl;
        if (MyApplication.isDebug) {
            baseUrl = "http://192.168.1.8:8077/tongping/";
        } else {
            AdLog.tag("devtag").info("country: " + context.getResources().getConfiguration().locale.getCountry());
            baseUrl = "CN".equals(context.getResources().getConfiguration().locale.getCountry())
                    ? "https://cn.api.example/tongping/" : "https://global.api.example/tongping/";
        }
        retrofitBuilder.oOooOęoOooOၑę(baseUrl);
        retrofitBuilder.oOoOŞoOoO๓Ş(client);
        retrofitBuilder.oOOooşoOOooವş.add(new O0oo0u174O0oo0u1009u174.OoOou192OoOou924u192.oOooOu119oOooOu1051u119.oOooOu119oOooOu1051u119(new Gson()));
        this.service = retrofitBuilder.oOoooĚoOoooюĚ().oOoooĚoOoooюĚ(ApiService.class);
    }

    // 定义 API 接口
    public interface ApiService {
        @O00oou165O00oou4c2u165_2("getversion?")
        O0oo0u174O0oo0u1009u174.oOooou11aoOooou44eu11a_2<UpdateInfo> checkVersion(@Oo0OOu182Oo0OOub90u182("app_id") String appId, @Oo0OOu182Oo0OOub90u182("apptype") String appType);
    }
}
