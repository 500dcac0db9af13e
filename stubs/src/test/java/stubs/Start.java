// The start (stubs/start): runs a screen under Robolectric against the backend stand-in, with
// WeChat and QQ installed, then prints the texts it shows.
// start.args, one a line: [ActivityName] [key=value ...] (see README.md).
package stubs;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaltevan.xuanhuangyuedu.constant.Constant;
import com.jaltevan.xuanhuangyuedu.net.HttpUtils;

import java.io.Serializable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Start {
    private static final String APP = "com.jaltevan.xuanhuangyuedu.";

    @Test
    public void start() throws Exception {
        Constant.BASE_URL = "http://127.0.0.1:" + Backend.start().getAddress().getPort();
        Application application = RuntimeEnvironment.getApplication();
        for (String app : new String[]{"com.tencent.mm", "com.tencent.mobileqq"}) {
            PackageInfo packageInfo = new PackageInfo();
            packageInfo.packageName = app;
            shadowOf(application.getPackageManager()).installPackage(packageInfo);
        }
        String[] args = System.getProperty("start.args", "").split("\n");
        String screen = args[0].isEmpty() ? "MainActivity" : args[0];
        Class<? extends Activity> type = null;
        for (String folder : new String[]{"ui.activity.", "ui.read.readertextselect."}) {
            try {
                type = Class.forName(APP + folder + screen).asSubclass(Activity.class);
            } catch (ClassNotFoundException notHere) {
            }
        }
        Intent intent = new Intent(application, type);
        for (int n = 1; n < args.length; n++) {
            String key = args[n].substring(0, args[n].indexOf('=')), value = args[n].substring(args[n].indexOf('=') + 1);
            if (key.contains(":")) {
                intent.putExtra(key.split(":")[0], (Serializable) HttpUtils.getGson().fromJson(value, Class.forName(APP + "model." + key.split(":")[1])));
            } else if (value.matches("\\d+")) {
                intent.putExtra(key, Long.parseLong(value));
            } else {
                intent.putExtra(key, value);
            }
        }
        View root = Robolectric.buildActivity(type, intent).setup().get().getWindow().getDecorView();
        //loaded: the texts have stayed the same for a second
        String shown = "";
        for (int n = 0, same = 0; n < 400 && same < 40; n++) {
            Thread.sleep(25);
            shadowOf(getMainLooper()).idle();
            String before = shown;
            shown = texts(root);
            same = shown.equals(before) ? same + 1 : 0;
        }
        System.out.print(shown);
    }

    private static String texts(View view) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return "";
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            return text.length() > 0 ? text + "\n" : "";
        }
        StringBuilder texts = new StringBuilder();
        for (int n = 0; view instanceof ViewGroup && n < ((ViewGroup) view).getChildCount(); n++) {
            texts.append(texts(((ViewGroup) view).getChildAt(n)));
        }
        return texts.toString();
    }
}
