package cn.synenia.jkf.screenshare.phone;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The main screen once a receiver is connected.
 */
public class MainActivity extends AppCompatActivity {
}
