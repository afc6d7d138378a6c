package app.common.core.helper.model;

import cn.synenia.jkf.controller.apk.AppInfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 앱 목록 데이터를 Gson 라이브러리를 통해 파싱하는 모델 클래스입니다.
 */
public class AppListInfo {

    /** 파싱된 앱 정보 리스트 */
    @Expose
    @SerializedName("apps")
    public List<AppInfo> apps = new ArrayList<>();

}
