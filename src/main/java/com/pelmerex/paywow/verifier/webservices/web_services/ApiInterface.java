/*
 * Declares the Retrofit endpoints the verifier app calls, each as a method returning a Call of the
 * parsed response type. Every path is an absolute URL, which Retrofit uses as is rather than
 * joining it to a base URL. Because of that, the host and the /Android/1.0.4/ prefix are written
 * into each annotation. Application endpoints take a header map from the caller, while the two
 * public IP lookups take none. Service classes repeat these exact URL strings when building
 * headers, so an edited path must be changed in both places.
 */
package com.pelmerex.paywow.verifier.webservices.web_services;

import com.pelmerex.paywow.verifier.core.AccessTokenGetResponse;
import com.pelmerex.paywow.verifier.core.ActivityLogMainResponse;
import com.pelmerex.paywow.verifier.core.CheckUserLoginVerificationCodeRequest;
import com.pelmerex.paywow.verifier.core.CheckUserLoginVerificationCodeResponse;
import com.pelmerex.paywow.verifier.core.DisableMobileDeviceModel;
import com.pelmerex.paywow.verifier.core.DocumentList;
import com.pelmerex.paywow.verifier.core.GetVerifierBusinessDocumentsByDocumentTypeResponse;
import com.pelmerex.paywow.verifier.core.LoginRequest;
import com.pelmerex.paywow.verifier.core.LoginResponse;
import com.pelmerex.paywow.verifier.core.PayWowBaseResponse;
import com.pelmerex.paywow.verifier.core.SaveOrGetVerifierBusinessDocuments;
import com.pelmerex.paywow.verifier.core.State;
import com.pelmerex.paywow.verifier.core.pw_Business;

import java.util.Map;
import java.util.Vector;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiInterface {
    /**
     * Every application path here has a doubled slash after 1.0.4. AuthenticationUtils.splitURl
     * strips the prefix only up to one slash after 1.0.4, so for these URLs it leaves a path
     * starting with /Employer, /User or /Portal.
     */
    @GET("https://api.service.example/Android/1.0.4//Employer/GetStateByStateId")
    Call<State> GetStateByStateId(@HeaderMap Map<String, String> headers, @Query("stateId") int stateId);

    /**
     * The query key here is BusinessId with a capital B, while the other endpoints use businessId.
     */
    @GET("https://api.service.example/Android/1.0.4//Employer/GetVerifierDocumentsList")
    Call<DocumentList> BusinessDocumentVerification(@HeaderMap Map<String, String> headers, @Query("BusinessId") String businessId);

    @POST("https://api.service.example/Android/1.0.4//Employer/SaveVerifierBusinessDocuments")
    Call<PayWowBaseResponse> saveBusinessVerificationDocument(@HeaderMap Map<String, String> map, @Body SaveOrGetVerifierBusinessDocuments objSaveOrGetVerifierBusinessDocuments);

    @GET("https://api.service.example/Android/1.0.4//Employer/GetVerifierBusinessDocumentsByDocumentType")
    Call<GetVerifierBusinessDocumentsByDocumentTypeResponse> getVerifierBusinessDocumentsByDocumentType(@HeaderMap Map<String, String> headers, @Query("businessId") String businessId, @Query("documentType") String documentType);

    @GET("https://api.service.example/Android/1.0.4//Employer/GetVerifierBusinessDocumentsByBusinessId")
    Call<ActivityLogMainResponse> getVerifierBusinessDocumentsByBusinessId(@HeaderMap Map<String, String> headers, @Query("businessId") String businessId, @Query("userId") String userId);

    @POST("https://api.service.example/Android/1.0.4//User/UserLogInforDevices")
    Call<LoginResponse> UserLogin(@HeaderMap Map<String, String> headers, @Body LoginRequest objLoginRequest);

    @GET("https://api.service.example/Android/1.0.4//User/ResendVerificationCode")
    Call<PayWowBaseResponse> resendVerificationCode(@HeaderMap Map<String, String> headers, @Query("userId") String userId);

    /**
     * The refresh token is sent as a bare String body. How it is written depends on the converter
     * the Retrofit instance was built with.
     */
    @POST("https://api.service.example/Android/1.0.4//User/RefreshToken")
    Call<AccessTokenGetResponse> getAccessTokenByRefreshToken(@HeaderMap Map<String, String> headers, @Body String refreshTokenParam);

    /**
     * The response is read into a Vector of businesses, so the body must be a list rather than a
     * single object.
     */
    @GET("https://api.service.example/Android/1.0.4//User/GetBusinessDetailsbyUserId")
    Call<Vector<pw_Business>> GetBusinessDetailsbyUserId(@HeaderMap Map<String, String> headers, @Query("userId") String userId);

    @POST("https://api.service.example/Android/1.0.4//User/CheckUserLoginVerificationCode")
    Call<CheckUserLoginVerificationCodeResponse> checkUserLoginVerificationCode(@HeaderMap Map<String, String> headers, @Body CheckUserLoginVerificationCodeRequest objCheckUserLoginVerificationCode);

    /**
     * This method takes no header map, so the request goes out without the app's headers. The raw
     * ResponseBody is returned unparsed, and callers must read it and close it.
     */
    @GET("https://api.ipify.org/?format=json")
    Call<ResponseBody> getIpAddressFromIpify();

    @POST("https://api.service.example/Android/1.0.4//Portal/DisableMobileDevice")
    Call<DisableMobileDeviceModel> logoutFromOtherDevices(@HeaderMap Map<String, String> headers, @Body DisableMobileDeviceModel objDisableMobileDeviceModel);

    /**
     * This lookup uses plain http, carries no headers, and returns a raw body that the caller
     * reads.
     */
    @GET("http://checkip.amazonaws.com")
    Call<ResponseBody> getIpAddressFromCheckIp();
}
