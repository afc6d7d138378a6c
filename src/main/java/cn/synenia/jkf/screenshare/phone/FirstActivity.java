package cn.synenia.jkf.screenshare.phone;

import AdSdk.log.core.AdLog;
import android.app.Activity;
import android.content.Intent;
import android.location.LocationManager;
import android.nfc.NdefMessage;
import android.nfc.NfcAdapter;
import android.os.Parcelable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.synenia.jkf.controller.adapter.FirstPagerAdapter;
import cn.synenia.jkf.controller.fragment.DeviceFragment;
import cn.synenia.jkf.screenshare.phone.dialog.NfcSearchDialog;

import com.journeyapps.barcodescanner.ScanContract;
import com.journeyapps.barcodescanner.ScanOptions;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.ReentrantLock;

import androidx.activity.result.ActivityResultLauncher;

import app.core.core.controller.CommonUtils;
import app.core.net.socket.SocketClient;
import app.module.core.discovery.DiscoveryServer;
import app.screen.Placeholder.module.network.NetworkMonitor;
import app.screen.Placeholder.module.settings.SettingsManager;
import app.share.client.discovery.Device;
import app.share.client.discovery.DeviceSearcher;
import lib.core.common.device.list.adapter.DeviceInfo;
import screen.common.common.util.NetworkUtils;
import screen.share.app.ui.task.ConnectDeviceTask;
import screen.share.app.ui.task.FirstActivityNetworkCallback;
import screen.share.app.ui.task.NfcSearchDialogListener;
import screen.share.app.ui.task.UpdateDeviceTask;
import screen.share.app.ui.task.WifiInfoTask;

/**
 * Home screen: the Wi-Fi state and a two-page pager, the connect hint / no-Wi-Fi page (0) and the
 * receivers found on the LAN (1).
 */
public class FirstActivity extends AppCompatActivity {

    /**
     * What the device list needs from its host screen.
     */
    public interface Callback {
        Activity getActivity();
    }

    /**
     * When set, a connection that ends reopens this screen.
     */
    public static boolean shouldRelaunch;
    /**
     * When set, this screen finishes once a connection starts.
     */
    public static boolean finishAfterConnect;
    /**
     * Held around every connect the home screen's tasks make.
     */
    public static final ReentrantLock connectLock = new ReentrantLock();
    public static boolean animating;
    public static boolean debugEnabled;
    public static boolean firstFlag;
    public static boolean flag;

    public ViewPager firstViewPager;
    public TextView wifiInfo;
    public EditText editText;
    public ImageView wifiImage;

    public DeviceFragment deviceFragment;
    public boolean nfcSearching;
    public Unbinder unbinder;

    /**
     * The process-wide connection the connect tasks use.
     */
    public SocketClient client = SocketClient.getInstance();
    /**
     * Receivers found on the LAN, in the order found; the device list shows them.
     */
    public CopyOnWriteArrayList<DeviceInfo.ClientConfig> listeners = new CopyOnWriteArrayList<>();
    public Handler uiHandler = new Handler(Looper.getMainLooper());
    public ExecutorService taskExecutor = Executors.newSingleThreadExecutor();
    public boolean connecting;
    public boolean retrying;
    /**
     * Text read from a QR code (DeviceConnectRunnable mode 0) or an NFC tag (mode 1).
     */
    public String qrCode;
    public String receivedText;
    public String pendingSsid;
    public String pendingAddress;
    public String autoScreenTag;
    /**
     * Runs 8 s after a connect by address: the input button gets its hint icon back.
     */
    public Runnable wifiRunnable = () -> ((ImageButton) findViewById(R.id.btn_input_code_ivStart)).setImageResource(R.drawable.main_image_hint);
    public NfcSearchDialog nfcSearchDialog;
    /**
     * Runs once the receiver's Wi-Fi is joined (SenderModels.RequestSender): the same QR or NFC
     * attempt again, now as a retry.
     */
    public Runnable sendCallback = () -> taskExecutor.execute(new DeviceConnectRunnable(this, qrCode != null ? 0 : 1));
    public Runnable connectRunnable;
    public Runnable connectTask;
    public ActivityResultLauncher<ScanOptions> scanLauncher = registerForActivityResult(new ScanContract(), result -> {
        // A cancelled scan gives no text and starts nothing.
        if (result.getContents() != null) {
            qrCode = result.getContents();
            taskExecutor.execute(new DeviceConnectRunnable(this, 0));
        }
    });

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first);
        unbinder = ButterKnife.bind(this);
        FirstPagerAdapter pagerAdapter = new FirstPagerAdapter(getSupportFragmentManager(), 0,
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        deviceFragment = pagerAdapter.deviceFragment;
        deviceFragment.listener = () -> FirstActivity.this;
        firstViewPager.setAdapter(pagerAdapter);
        editText.setOnEditorActionListener(new EditorActionListener(this));
        // Network up: search and listen again; network lost: the no-Wi-Fi page.
        NetworkMonitor.SingletonHolder.INSTANCE.listeners.put(this, new FirstActivityNetworkCallback(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        showWifiState();
        startConnection();
        startSearch();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopSearch();
    }

    /**
     * Probes the LAN for receivers (DeviceSearcher); each one found joins listeners once and the
     * device list shows them. The probe goes to the address and port the settings name
     * ("discovery_address", "discovery_port"), the LAN broadcast address on 6666 by default.
     */
    public void startSearch() {
        SettingsManager settings = SettingsManager.getInstance(this);
        String address = settings.getString("discovery_address");
        String port = settings.getString("discovery_port");
        DeviceSearcher.probeAddress = TextUtils.isEmpty(address) ? "255.255.255.255" : address;
        DeviceSearcher.probePort = TextUtils.isEmpty(port) ? 6666 : Integer.parseInt(port);
        DeviceSearcher.startSearch(new DiscoveryListener(this));
    }

    /**
     * Each receiver found joins listeners once (same name, address and port) and the device list
     * shows it. Called on the main thread.
     */
    public static class DiscoveryListener implements DeviceSearcher.SearchListener {
        public final FirstActivity this$0;

        public DiscoveryListener(FirstActivity activity) {
            this.this$0 = activity;
        }

        /**
         * Each search lists afresh (cleared here, shown as replies come and again at the end), so
         * a reply given under an earlier name does not stay.
         */
        @Override
        public void onSearchStart() {
            this$0.listeners.clear();
        }

        @Override
        public void onDeviceFound(Device device) {
            DeviceInfo.ClientConfig config = new DeviceInfo.ClientConfig(device.name, device.ip, device.port, device.mac, device.type);
            if (device.screenCode != null) {
                config.code = device.screenCode;
            }
            if (!this$0.listeners.contains(config)) {
                this$0.listeners.add(config);
                new UpdateDeviceTask(this, this$0.deviceFragment).run();
            }
        }

        @Override
        public void onSearchFinish() {
            new UpdateDeviceTask(this, this$0.deviceFragment).run();
        }
    }

    public void stopSearch() {
        DeviceSearcher.stopSearch();
    }

    /**
     * Makes the device list's listener the connection's message processor, so a connect made
     * from this screen (list, code, QR, NFC) runs the handshake, and answers other phones' and
     * PCs' discovery probes while no receiver is connected.
     */
    public void startConnection() {
        if (deviceFragment.adapter != null) {
            client.module.setMessageProcessor(deviceFragment.adapter.connectionListener);
        }
        if (client.config == null) {
            DiscoveryServer.getInstance(getApplicationContext()).startServer();
        }
    }

    /**
     * Without location services Android hides the Wi-Fi name and blocks discovery: say so.
     */
    public void checkGpsStatus() {
        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        if (locationManager != null && !locationManager.isLocationEnabled()) {
            runOnUiThread(() -> CommonUtils.showShortToast(this, getString(R.string.str_location_service_not_enabled)));
        }
    }

    public void closeConnection() {
        DiscoveryServer.getInstance(getApplicationContext()).stopServer();
    }

    /**
     * Connects by the text in the input: a 6-character screen code or an IPv4 address.
     */
    public void submitInput(int source) {
        String code = editText.getText().toString().trim();
        AdLog.tag("devFirst").d("submitInput " + source + ": " + code);
        startConnection();
        connecting = true;
        taskExecutor.execute(new ConnectDeviceTask(this, code, false,
                "^(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)(\\.(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)){3}$", 6666,
                (ImageButton) findViewById(R.id.btn_input_code_ivStart)));
    }

    /**
     * An NFC tag's text record "ssid\npwd\naddr" (the receiver's Wi-Fi and address): a search
     * dialog shows while DeviceConnectRunnable finds and connects that receiver.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (NfcAdapter.ACTION_NDEF_DISCOVERED.equals(intent.getAction()) && !nfcSearching) {
            Parcelable[] messages = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);
            if (messages == null || messages.length == 0) {
                return;
            }
            // A text record: status byte (language code length in the low 6 bits), language code,
            // then the text.
            byte[] payload = ((NdefMessage) messages[0]).getRecords()[0].getPayload();
            int start = 1 + (payload[0] & 0x3f);
            receivedText = new String(Arrays.copyOfRange(payload, start, payload.length), StandardCharsets.UTF_8);
            nfcSearching = true;
            nfcSearchDialog = new NfcSearchDialog(this);
            nfcSearchDialog.callback = new NfcSearchDialogListener(this);
            nfcSearchDialog.show();
            startConnection();
            taskExecutor.execute(new DeviceConnectRunnable(this, 1));
        }
    }

    public void dismissNfcDialog() {
        if (nfcSearchDialog != null && nfcSearchDialog.isShowing()) {
            nfcSearchDialog.dismiss();
        }
    }

    /**
     * Ends a QR or NFC connect attempt: the NFC search is over.
     */
    public void finishAttempt() {
        nfcSearching = false;
        connecting = false;
    }

    /**
     * With Wi-Fi the header shows its name and the pager the device list; without it, the hint
     * and the no-Wi-Fi page.
     */
    public void showWifiState() {
        if (NetworkUtils.isWifiConnected(this)) {
            new WifiInfoTask(this).run();
            wifiImage.setImageResource(R.drawable.img_wifi);
            firstViewPager.setCurrentItem(1);
        } else {
            firstViewPager.setCurrentItem(0);
            wifiInfo.setText(R.string.connect_hint);
            wifiImage.setImageResource(R.drawable.img_gray);
        }
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.wifi_connect_info) {
            startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
        } else if (id == R.id.equal_wlan_choose_connect_way) {
            firstViewPager.setCurrentItem(1);
        } else if (id == R.id.face_to_face_confirm) {
            submitInput(1);
        } else if (id == R.id.face_to_face_choose_connect_way) {
            startConnection();
            scanLauncher.launch(new ScanOptions().setCaptureActivity(ScanActivity.class).setBeepEnabled(false));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        taskExecutor.shutdownNow();
        NetworkMonitor.SingletonHolder.INSTANCE.listeners.remove(this);
        unbinder.unbind();
    }
}
