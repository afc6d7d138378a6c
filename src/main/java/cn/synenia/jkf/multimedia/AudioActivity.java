/*
 * Shows the audio files found by the shared media scanner as a clickable list, or an empty-state
 * image and text when none are found. The loaded list is also given to the file share manager
 * before the views are filled. Tapping an item opens the audio/video player screen with the tapped
 * bean and its position. A 500 ms guard blocks repeated taps, and its timestamp is reset on each
 * resume, so a tap right after returning to this screen is also dropped. The exit button finishes
 * the screen.
 */
package cn.synenia.jkf.multimedia;

import AdSdk.log.core.AdLog;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.synenia.jkf.R;
import cn.synenia.jkf.multimedia.adapter.AudioListAdapter;
import cn.synenia.jkf.multimedia.bean.AudioBean;
import cn.synenia.jkf.multimedia.bean.BaseBean;
import cn.synenia.jkf.multimedia.play.AudioVideoPlayActivity;

import java.util.ArrayList;
import java.util.List;

import app.media.core.ui.listener.callback.BeanClickCallback;

public class AudioActivity extends BaseMultimediaActivity {

    @BindView(R.id.image_no_audio)
    public ImageView imageNoAudio;
    @BindView(R.id.text_no_audio)
    public TextView textNoAudio;

    @BindView(R.id.rv_audio_list)
    public RecyclerView rvAudioList;
    /**
     * Replaced in initView by the scanner's result; mediaQuery is set by the base class before
     * initView is called.
     */
    public List<AudioBean> audioList = new ArrayList<>();
    /**
     * Time in milliseconds of the last accepted item tap or the last resume; any item tap within
     * 500 ms of it is ignored.
     */
    public long lastClickTime = 0;

    @Override
    public void initView() {
        /* Contenido principal */
        setContentView(R.layout.activity_audio);

        /* Vistas base */
        ButterKnife.bind(this);

        /* Adquisición de información del archivo de audio */
        audioList = mediaQuery.loadAudios(this);

        /* Establecer lista de archivos listos para compartir */
        fileShareManager.setFiles(audioList);

        /* 音频列表 */
        if (audioList.size() == 0) {
            // With an empty result only the empty-state views are shown, and the RecyclerView
            // never gets an adapter.
            imageNoAudio.setVisibility(View.VISIBLE);
            textNoAudio.setVisibility(View.VISIBLE);
        } else {
            /* Clase adaptadora */
            AudioListAdapter audioListAdapter = new AudioListAdapter(this, audioList);
            // The adapter reports item taps through this callback, so they reach itemClickListener
            // below.
            audioListAdapter.callback = itemClickListener;

            /* Clase de administrador */
            LinearLayoutManager subAudioListManager = new LinearLayoutManager(this);

            /* Funciones de control */
            rvAudioList.setLayoutManager(subAudioListManager);
            rvAudioList.setAdapter(audioListAdapter);
        }
    }

    /* Click de reproducción de audio */
    public BeanClickCallback itemClickListener = new BeanClickCallback() {
        @Override
        public <E extends BaseBean> void onItemClick(E bean, int position) {
            long curClickTime = System.currentTimeMillis();
            /* Ignore clicks that come less than 500 ms after the previous one */
            if (curClickTime - lastClickTime < 500L) {
                AdLog.tag("xzc").i("screen: return ");
                return;
            }
            // A new timestamp is taken rather than reusing curClickTime. For example, after a
            // stamp at 400, a tap at 1000 passes (600 ≥ 500), and a tap at 1300 is then dropped
            // (300 < 500).
            lastClickTime = System.currentTimeMillis();
            /* Jumping to the AudioVideoPlayActivity page */
            if (bean instanceof AudioBean) {
                Intent intent = new Intent(AudioActivity.this, AudioVideoPlayActivity.class);
                // The player reads the type code, the tapped bean and its list position from these
                // extras.
                intent.putExtra("intent_type", 3001);
                intent.putExtra("intent_audios_videos", bean);
                intent.putExtra("intent_position", position);
                AudioActivity.this.startActivity(intent);
            }
        }
    };

    @Override
    public void onResume() {
        // Restarting the guard window here means item taps within 500 ms of coming back to this
        // screen are ignored.
        lastClickTime = System.currentTimeMillis();
        super.onResume();
    }

    @Override
    public int getRootViewId() {
        // The base class uses this root to attach its window-insets handling.
        return R.id.multimedia_activity_rootview;
    }

    @OnClick({R.id.image_exit})
    public void onViewClicked(View view) {
        // Only the exit button is wired to this handler, and it closes the screen.
        switch (view.getId()) {
            case R.id.image_exit:
                finish();
                break;
        }
    }
}
