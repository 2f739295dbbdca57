/*
 * Lets the user view and change four server settings: the main server address, the chat address,
 * and the chat server host and port. handlerCreate binds the fields and fills each one from
 * ServerConfig. On confirm, each non-empty field is written both to ServerConfig storage and to
 * the matching static AppConfig field, so the new value is kept for later launches and is also
 * seen at once by code reading AppConfig. A field left empty is skipped and keeps its stored
 * value.
 */
package com.mirovio.xboss.activity.common;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.mirovio.xboss.AppConfig;
import com.mirovio.xboss.R;
import com.mirovio.xboss.activity.BaseActivity;
import com.mirovio.xboss.utils.ServerConfig;
import com.mirovio.xboss.utils.ToastUtils2;

/**
 * 修改服务器IP
 */
public class IPActivity extends BaseActivity {

    private EditText ipEditText;

    private EditText chatIpEditText;

    private EditText chatServerHostEditText;

    private EditText chatServerPortEditText;

    private Button confirmButton;

    @Override
    public View initContentView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_ip, null, false);
    }

    @Override
    public void handlerCreate() {
        // The fields must be bound before the setText calls below, since they stay null until
        // initViews runs.
        initViews();
        String ip = ServerConfig.getMirovioIp(this);
        String chatIp = ServerConfig.getChatIp(this);
        String chatServerHost = ServerConfig.getOpenfireHost(this);
        int chatServerPort = ServerConfig.getOpenfirePort(this);
        ipEditText.setText(ip);
        chatIpEditText.setText(chatIp);
        chatServerHostEditText.setText(chatServerHost);
        // The port is stored as an int, so it is joined with an empty string to turn it into text
        // for the field.
        chatServerPortEditText.setText(chatServerPort +"");
    }

    private void initViews() {
        setTitle("修改IP");
        confirmButton = (Button) findViewById(R.id.btn_confirm);
        // Registers this activity itself as the click listener for the confirm button.
        confirmButton.setOnClickListener(this);
        ipEditText = (EditText) findViewById(R.id.ext_ip);
        chatIpEditText = (EditText) findViewById(R.id.ext_chatip);
        chatServerHostEditText = (EditText) findViewById(R.id.ext_chatserver_host);
        chatServerPortEditText = (EditText) findViewById(R.id.ext_chatserver_port);

    }

    @Override
    protected void customOnClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                // The four fields are checked one by one, so filling only some of them saves just
                // those; each saved field shows its own toast.
                if (!TextUtils.isEmpty(ipEditText.getText())) {
                    ServerConfig.setMirovioIp(this, ipEditText.getText().toString());
                    // AppConfig is set alongside storage so the change takes effect in memory
                    // without reading storage again.
                    AppConfig.ip = ipEditText.getText().toString();
                    ToastUtils2.show(IPActivity.this, "mirovio success");
                }
                if (!TextUtils.isEmpty(chatIpEditText.getText())) {
                    ServerConfig.setChatIp(this, chatIpEditText.getText().toString());
                    AppConfig.chatIp = chatIpEditText.getText().toString();
                    ToastUtils2.show(this, "iflashbuychat success");
                }
                if (!TextUtils.isEmpty(chatServerHostEditText.getText())) {
                    ServerConfig.setOpenfireHost(this, chatServerHostEditText.getText().toString());
                    AppConfig.chatServerHost = chatServerHostEditText.getText().toString();
                    ToastUtils2.show(this, "openfire success");
                }
                // Integer.parseInt throws NumberFormatException on non-numeric or out-of-range
                // text; such text is rejected and the port is not saved.
                if (!TextUtils.isEmpty(chatServerPortEditText.getText())) {
                    try {
                        int chatServerPort = Integer.parseInt(chatServerPortEditText.getText().toString());
                        // Storage and AppConfig are written only after the parse succeeds, so
                        // "5222" saves 5222 in both, while "abc" changes neither.
                        ServerConfig.setOpenfirePort(this, chatServerPort);
                        AppConfig.chatServerPort = chatServerPort;
                        ToastUtils2.show(this, "openfire端口 success");
                    } catch (NumberFormatException e) {
                        ToastUtils2.show(this, "openfire端口 failed");
                    }
                }
                break;
            default:
                break;
        }

    }
}
