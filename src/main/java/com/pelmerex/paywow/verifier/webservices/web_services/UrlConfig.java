/*
 * Holds the HTTP method names and the API paths the client calls; each path begins with a slash.
 */
package com.pelmerex.paywow.verifier.webservices.web_services;

public class UrlConfig
{

    public static String GET_METHOD = "GET";
    public static String POST_METHOD = "POST";

    /**
     * HeaderUtils picks its header and token rules for some of these paths by contains() checks.
     */
    public static final String USER_LOGIN_FOR_DEVICES = "/User/UserLogInforDevices";
    /**
     * Requests whose URI contains this path get no Bearer header from the callback version of
     * getHeaders and skip its expiry check.
     */
    public static final String USER_REFRESH_TOKEN = "/User/RefreshToken";
    public static final String GET_STATE_BY_STATEID = "/Employer/GetStateByStateId";
    /**
     * Like USER_LOGIN_FOR_DEVICES, this path makes HeaderUtils send a LogInfo with zero ids and no
     * user identity headers.
     */
    public static final String LOGOUT_FROM_OTHER_DEVICES = "/Portal/DisableMobileDevice";
    public static final String GET_VERIFICATION_DOCUMENT_LIST = "/Employer/GetVerifierDocumentsList";
    public static final String GET_BUSINESS_DETAILS_BY_USER_ID = "/User/GetBusinessDetailsbyUserId";
    public static final String GET_VERIFIER_BUSINESS_DOCUMENTS_BY_BUSINESSID = "/Employer/GetVerifierBusinessDocumentsByBusinessId";
    public static final String SAVE_VERIFICATION_BUSINESS_DOCUMENTS = "/Employer/SaveVerifierBusinessDocuments";
    public static final String GET_VERIFIER_BUSINESS_DOCUMENTS_BY_DOCUMENT_TYPE = "/Employer/GetVerifierBusinessDocumentsByDocumentType";
    /**
     * This path and RESEND_VERIFICATION_CODE are only exempt from the expiry check; they still
     * carry the Bearer token when one is stored.
     */
    public static final String CHECK_USER_LOGIN_VERIFICATION_CODE = "/User/CheckUserLoginVerificationCode";
    public static final String RESEND_VERIFICATION_CODE = "/User/ResendVerificationCode";

}
