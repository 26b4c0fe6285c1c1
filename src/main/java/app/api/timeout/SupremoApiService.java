/*
 * Declares the Retrofit endpoints: fetching the ApiApp for an app id, and posting a ReportModel as
 * JSON with a String reply. The leading slash makes Retrofit resolve each path from the host root
 * of baseUrl.
 */
package app.api.timeout;

import app.api.model.ApiApp;
import app.api.model.ReportModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface SupremoApiService {
    @GET("/api/mobile/v2/application/{supremoAppId}")
    Call<ApiApp> fetchApplication(@Path("supremoAppId") String supremoAppId);

    @Headers({
            "Content-type: application/json"
    })
    @POST("/api/mobile/report/{applicationPackage}")
    Call<String> reportApplication(@Path("applicationPackage") String applicationPackage,
                                   @Body ReportModel report);
}
