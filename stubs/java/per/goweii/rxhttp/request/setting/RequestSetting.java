// Stand-in for goweii RxHttp (per.goweii.rxhttp), written for this project.
package per.goweii.rxhttp.request.setting;

import java.util.Map;

/** Base URL of the API, and headers that are read again for every request. */
public interface RequestSetting {
    String getBaseUrl();

    Map<String, String> getHeaders();
}
