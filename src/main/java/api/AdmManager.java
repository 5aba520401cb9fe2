/*
 * Fetches the back end's api/adm.json through OkGo's OkHttp client with a timeout set for this one
 * call, and parses the reply on the network thread. onReply then runs on the main thread: it keeps
 * the reply for getNotices, replaces the shared Switches map, and may save the reply's VOD config
 * as the current one. The first progress message and an invalid-address failure reach the callback
 * on the thread that called load; every later report is posted to the main thread.
 */
package api;

import android.os.SystemClock;
import android.text.TextUtils;

import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.lvdou.bean.Adm;
import com.lzy.okgo.OkGo;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import adm.AdmCallback;
import bean.Config;
import config.AppConfig;
import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Loads the back end's api/adm.json (notices, switches, VOD config) and reports
 * progress, then success or failure, to the callback on the main thread.
 */
public final class AdmManager {
    /**
     * Must be set before load or loadDefault, since each report goes to it without a null check.
     */
    public AdmCallback callback;
    /**
     * The last accepted reply: null until one arrives, and a failed load leaves the earlier one in
     * place.
     */
    public Adm adm;

    public static final class Holder {
        public static final AdmManager instance = new AdmManager();
    }

    public static List<Adm.DataBean.NoticeListBean> getNotices() {
        Adm adm = Holder.instance.adm;
        // Null before any accepted reply, and also when the reply carried no notice list.
        return adm == null ? null : adm.getData().getNoticeList();
    }

    // Without a saved adm_url: the app config's base address.
    public void loadDefault() {
        // Ten seconds, with line -1 so the speed text names the default line.
        load(AppConfig.instance.getBaseUrl(), -1, 10);
    }

    // line is the line named in the speed text (-1: the address itself), timeout is in seconds.
    public void load(String url, int line, int timeout) {
        callback.onMessage("正在连接服务器…");
        HttpUrl base = TextUtils.isEmpty(url) ? null : HttpUrl.parse(url.endsWith("/") ? url : url + "/");
        if (base == null) {
            callback.onFailure("服务器地址无效");
            return;
        }
        long start = SystemClock.elapsedRealtime();
        // newBuilder keeps the shared client's pool and settings; the callTimeout, which bounds
        // the whole call, applies only to this client.
        OkGo.getInstance().getOkHttpClient().newBuilder().callTimeout(timeout, TimeUnit.SECONDS).build()
                .newCall(new Request.Builder().url(base.resolve("api/adm.json")).build()).enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // OkHttp runs these callbacks on its own thread, hence the post.
                        App.post(() -> callback.onFailure("连接服务器失败"));
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        // Measured when the headers arrive, before the body is read.
                        long time = SystemClock.elapsedRealtime() - start;
                        Adm reply = null;
                        // Closing the response frees the connection; an unreadable body or any
                        // parse error leaves reply null, which onReply reports as a failure.
                        try (Response r = response) {
                            reply = App.instance.gson.fromJson(r.body().string(), Adm.class);
                        } catch (Exception ignored) {
                        }
                        Adm result = reply;
                        App.post(() -> onReply(result, base, line < 0 ? "默认线路" : "线路" + (line + 1), time));
                    }
                });
    }

    private void onReply(Adm reply, HttpUrl base, String line, long time) {
        // A code other than 1 or a missing data object fails too, reporting the back end's msg
        // when it has one.
        if (reply == null || reply.getCode() != 1 || reply.getData() == null) {
            callback.onFailure(reply == null || TextUtils.isEmpty(reply.getMsg()) ? "连接服务器失败" : reply.getMsg());
            return;
        }
        adm = reply;
        Adm.DataBean data = reply.getData();
        if (data.getSwitches() != null) Switches.Holder.instance.switches = data.getSwitches();
        // The back end's VOD config becomes the current one only while none is saved.
        if (!TextUtils.isEmpty(data.getVodConfig()) && Config.vod().isEmpty()) Config.find(String.valueOf(base.resolve(data.getVodConfig())), 0).save();
        // For example "默认线路 235ms", sent before onSuccess.
        callback.onMessage(line + " " + time + "ms");
        callback.onSuccess();
    }
}
