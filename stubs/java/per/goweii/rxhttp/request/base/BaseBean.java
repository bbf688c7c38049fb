// Stand-in for goweii RxHttp (per.goweii.rxhttp), written for this project.
package per.goweii.rxhttp.request.base;

import com.google.gson.Gson;

import java.io.Serializable;

/** Base of response/request beans. */
public class BaseBean implements Serializable {

    public String toJson() {
        return new Gson().toJson(this);
    }
}
