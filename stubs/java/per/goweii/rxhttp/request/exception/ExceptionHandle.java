// Stand-in for goweii RxHttp (per.goweii.rxhttp), written for this project.
package per.goweii.rxhttp.request.exception;

import com.google.gson.JsonParseException;

import org.json.JSONException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import javax.net.ssl.SSLException;

import per.goweii.rxhttp.request.utils.NetUtils;
import retrofit2.HttpException;

/**
 * Turns a request error into a code and a message. Subclasses may refine onGetCode/onGetMsg.
 * Codes: 0 no network, 1 timeout, 2 parse error, 3 HTTP error, 4 host unreachable, 5 SSL,
 * -1 unknown.
 */
public class ExceptionHandle {

    public static final int UNKNOWN = -1;
    public static final int NET = 0;
    public static final int TIMEOUT = 1;
    public static final int JSON = 2;
    public static final int HTTP = 3;
    public static final int HOST = 4;
    public static final int SSL = 5;

    private int code = UNKNOWN;
    private String msg;

    public ExceptionHandle() {
    }

    public ExceptionHandle handle(Throwable e) {
        this.code = onGetCode(e);
        this.msg = onGetMsg(code);
        return this;
    }

    protected int onGetCode(Throwable e) {
        if (!NetUtils.isConnected()) {
            return NET;
        } else if (e instanceof SocketTimeoutException) {
            return TIMEOUT;
        } else if (e instanceof HttpException) {
            return HTTP;
        } else if (e instanceof UnknownHostException || e instanceof ConnectException) {
            return HOST;
        } else if (e instanceof JsonParseException || e instanceof ParseException
                || e instanceof JSONException) {
            return JSON;
        } else if (e instanceof SSLException) {
            return SSL;
        }
        return UNKNOWN;
    }

    protected String onGetMsg(int code) {
        switch (code) {
            case NET:
                return "网络连接不可用";
            case TIMEOUT:
                return "网络连接超时";
            case JSON:
                return "数据解析失败";
            case HTTP:
                return "网络请求失败";
            case HOST:
                return "服务器连接失败";
            case SSL:
                return "证书验证失败";
            default:
                return "请求失败";
        }
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
