/*
 * Talks to a video upload service over HTTP in three steps whose outputs feed one another.
 * prepareUpload sends the file's name and size and yields the URL in the response's "append"
 * property; appendFile posts the file bytes to such a URL and yields the "original" property; post
 * sends a title with that original URL and yields the vid and image attributes as a
 * VideoFarmResult. Every step is a lazy Single: the blocking OkHttp call runs only when
 * subscribed, through get or postFile, which turn non-2xx responses into an ApiException of kind
 * HTTP. Each response body is then parsed as XML with a fresh DocumentBuilder and XPath, and its
 * status is compared with "200" as text. prepareUpload and appendFile read the status from
 * response_code while post reads the code attribute of status, and any non-200 status becomes a
 * RuntimeException that carries the error msg when one is present.
 */
package com.kakao.rocket.api;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.kakao.rocket.R;
import com.kakao.rocket.application.GlobalApplication;
import com.kakao.rocket.constant.StringKeySet;
import com.kakao.rocket.debug.DebugPreferences;
import com.kakao.rocket.log.Logger;
import com.kakao.rocket.model.VideoFarmResult;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathFactory;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.commons.lang3.StringUtils;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;

public class VideofarmService {
    private static final String XPATH_QUERY_PROPERTY = "//property[@name='%s']/text()";
    private static final String XPATH_QUERY_ERROR_MSG = "//error/msg/text()";
    private static final String XPATH_QUERY_THUMBNAIL = "//result/@thumbnail_original";
    private static final String XPATH_QUERY_PREVIEW_IMAGE = "//result/@thumbnail";

    /**
     * Status locations differ by endpoint: prepareUpload and appendFile read this element's text,
     * while post reads the code attribute below.
     */
    private static final String XPATH_RESPONSE_CODE = "//response_code/text()";
    private static final String XPATH_STATUS_CODE = "//status/@code";
    private static final String XPATH_QUERY_VID = "//result/@vid";

    /**
     * Appended to host(), which carries no trailing slash, so each path starts with "/".
     */
    private static final String API_URL_POST_WITH_UPLOADED = "/controller/api/exclusive/v1_1/PostWithUploaded.apixml";
    private static final String API_URL_PREPARE_UPLOAD = "/controller/api/exclusive/v1_1/PrepareUpload.xml";
    private static final String XPATH_NAME_APPEND = "append";
    private static final String XPATH_NAME_ORIGINAL = "original";

    /**
     * Compared as text with what XPath evaluates; a missing status node evaluates to an empty
     * string and so counts as a failure.
     */
    private static final String STATUS_OK = "200";

    /**
     * Injected client used for every call; each request runs synchronously through
     * FirebasePerfOkHttpClient.execute.
     */
    private final OkHttpClient okHttpClient;

    /**
     * Sent as the service query parameter of prepareUpload.
     */
    private final String service = StringKeySet.kakao_rocket;

    /**
     * The video farm's host; a local backend (DebugPreferences.LOCAL_BACKEND_URL) takes its place.
     */
    private static String host() {
        String local = DebugPreferences.getLocalBackendUrl();
        return local.isEmpty() ? "https://media-upload.example" : StringUtils.removeEnd(local, "/");
    }

    public VideofarmService(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
    }

    /**
     * Creates a new factory on each call and turns off external general entities, external
     * parameter entities and loading of external DTDs before building. A feature this parser
     * implementation rejects is skipped rather than failing the build. Every response parse calls
     * this, so no builder is shared between subscriptions.
     */
    private static DocumentBuilder newDocumentBuilder() throws ParserConfigurationException {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        String[] disabledFeatures = {
                "http://xml.org/sax/features/external-general-entities",
                "http://xml.org/sax/features/external-parameter-entities",
                "http://apache.org/xml/features/nonvalidating/load-external-dtd"
        };
        for (String feature : disabledFeatures) {
            try {
                factory.setFeature(feature, false);
            } catch (ParserConfigurationException e) {
                // feature not supported by this parser implementation.
            }
        }
        return factory.newDocumentBuilder();
    }

    /**
     * Wraps a blocking GET in a Single that runs on subscribe. A 2xx response emits its body as a
     * string; any other code emits an ApiException of kind HTTP that holds that code and a generic
     * localized message. An IOException is converted with ApiException.exception.
     */
    private Single<String> get(final String url) {
        return Single.create(emitter -> {
            final Request request = new Request.Builder()
                    .url(url)
                    .build();
            try {
                Response response = FirebasePerfOkHttpClient.execute(okHttpClient.newCall(request));
                if (response.isSuccessful()) {
                    emitter.onSuccess(response.body().string());
                } else {
                    ApiException error = new ApiException(GlobalApplication.getInstance().getString(R.string.error_message_for_unknown_error));
                    error.kind = ApiException.Kind.HTTP;
                    error.httpErrorCode = response.code();
                    emitter.onError(error);
                }
            } catch (IOException e) {
                emitter.onError(ApiException.exception(e));
            }
        });
    }

    /**
     * Handles responses the same way as get, but posts the file as an application/octet-stream
     * body through ProgressRequestBody, which reports upload progress to the given consumer. Here
     * every Throwable, including one thrown while building the body, goes through
     * ApiException.exception.
     */
    private Single<String> postFile(String url, final File file, KConsumer<ProgressInfo> progress) {
        return Single.create(emitter -> {
            try {
                ProgressRequestBody requestBody = new ProgressRequestBody(MediaType.parse("application/octet-stream"), file, null, ProgressRequestBodyKt.KConsumerBridge(progress));
                final Request request = new Request.Builder()
                        .url(url)
                        .post(requestBody)
                        .build();
                Response response = FirebasePerfOkHttpClient.execute(okHttpClient.newCall(request));
                if (response.isSuccessful()) {
                    emitter.onSuccess(response.body().string());
                } else {
                    ApiException error = new ApiException(GlobalApplication.getInstance().getString(R.string.error_message_for_unknown_error));
                    error.kind = ApiException.Kind.HTTP;
                    error.httpErrorCode = response.code();
                    emitter.onError(error);
                }
            } catch (Throwable t) {
                emitter.onError(ApiException.exception(t));
            }
        });
    }

    /**
     * Posts the file to an append URL of the kind prepareUpload yields. On a response_code of 200
     * it emits the text of the "original" property, which post takes as its originalUrl. Parse
     * failures and other errors are wrapped with ApiException.exception.
     */
    public Single<String> appendFile(String appendUrl, final File file, KConsumer<ProgressInfo> progress) {
        return postFile(appendUrl, file, progress)
                .flatMap(resStr -> {
                    Logger.d("resBody(appandFile):" + resStr);

                    return Single.create(emitter -> {
                        try {
                            InputSource source = new InputSource(new StringReader(resStr));

                            DocumentBuilder documentBuilder = newDocumentBuilder();
                            Document document = documentBuilder.parse(source);
                            XPathFactory xpf = XPathFactory.newInstance();
                            XPath path = xpf.newXPath();
                            // An absent response_code yields "" and falls into the error branch,
                            // with an empty status in the message.
                            String statusCode = path.compile(XPATH_RESPONSE_CODE).evaluate(document);
                            if (STATUS_OK.equals(statusCode)) {
                                String quarry = String.format(XPATH_QUERY_PROPERTY, XPATH_NAME_ORIGINAL);
                                String originalUrl = path.compile(quarry).evaluate(document);

                                Logger.d("appendFile() - quarry: " + quarry);
                                Logger.d("appendFile() - postUrl: " + originalUrl);

                                emitter.onSuccess(originalUrl);
                            } else {
                                String msg = path.compile(XPATH_QUERY_ERROR_MSG).evaluate(document);
                                // The msg part is added only when the error element has non-empty
                                // text; for example status 500 with msg "bad" gives "status
                                // code:500, msg:bad".
                                if (StringUtils.isNotEmpty(msg)) {
                                    emitter.onError(new RuntimeException("status code:" + statusCode + ", msg:" + msg));
                                } else {
                                    emitter.onError(new RuntimeException("status code:" + statusCode));
                                }
                            }
                        } catch (Throwable e) {
                            emitter.onError(ApiException.exception(e));
                        }
                    });
                });
    }

    /**
     * Registers the uploaded file under a title with a GET that carries m_title and m_orgurl
     * parameters. On status code 200 it emits a VideoFarmResult built from the vid, thumbnail and
     * thumbnail_original attributes of result.
     */
    public Single<VideoFarmResult> post(String postTitle, String originalUrl) {
        try {
            // The title is encoded as application/x-www-form-urlencoded UTF-8, so "my video"
            // becomes "my+video"; if the encoding were reported unsupported, the raw title would
            // be used. originalUrl is inserted as passed.
            postTitle = URLEncoder.encode(postTitle, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // ignore case.
        }

        String reqUrl = String.format("%s%s?m_title=%s&m_orgurl=%s", host(), API_URL_POST_WITH_UPLOADED, postTitle, originalUrl);
        Logger.d("postScheduledPosts() - reqUrl(postScheduledPosts):" + reqUrl);
        return get(reqUrl).flatMap(new Function<String, Single<VideoFarmResult>>() {
            @Override
            public Single<VideoFarmResult> apply(String s) {
                String resStr = s;
                Logger.d("postScheduledPosts() - resBody(postScheduledPosts):" + resStr);

                return Single.create(emitter -> {
                    try {
                        InputSource source = new InputSource(new StringReader(resStr));

                        DocumentBuilder documentBuilder = newDocumentBuilder();
                        Document document = documentBuilder.parse(source);
                        XPathFactory xpf = XPathFactory.newInstance();
                        XPath path = xpf.newXPath();

                        // This endpoint reports its status in the code attribute of status, not in
                        // response_code.
                        String statusCode = path.compile(XPATH_STATUS_CODE).evaluate(document);
                        if (STATUS_OK.equals(statusCode)) {
                            VideoFarmResult videofarmResult = new VideoFarmResult();
                            // Missing attributes evaluate to empty strings, so a 200 response
                            // without them still succeeds with empty fields.
                            videofarmResult.vid = path.compile(XPATH_QUERY_VID).evaluate(document);
                            videofarmResult.previewImage = path.compile(XPATH_QUERY_PREVIEW_IMAGE).evaluate(document);
                            videofarmResult.thumbnail  = path.compile(XPATH_QUERY_THUMBNAIL).evaluate(document);
                            emitter.onSuccess(videofarmResult);

                        } else {
                            String msg = path.compile(XPATH_QUERY_ERROR_MSG).evaluate(document);
                            if (StringUtils.isNotEmpty(msg)) {
                                emitter.onError(new RuntimeException("status code:" + statusCode + ", msg:" + msg));
                            } else {
                                emitter.onError(new RuntimeException("status code:" + statusCode));
                            }
                        }
                    } catch (Throwable e) {
                        // Unlike the other two parsers, this one emits errors as thrown, without
                        // passing them through ApiException.exception.
                        emitter.onError(e);
                    }
                });
            }
        });
    }

    /**
     * Asks the service to prepare an upload for the file. On response_code 200 it emits the text
     * of the "append" property, which is the URL appendFile posts to.
     */
    public Single<String> prepareUpload(final File file) {
        // For a 1048576-byte "a.mp4" the query becomes
        // service=<service>&filename=a.mp4&filesize=1048576&checksum=<StringKeySet.none>. The name
        // is inserted as it is, and java.io.File.length() gives 0 for a missing file.
        String url = String.format("%s%s?service=%s&filename=%s&filesize=%d&checksum=%s",
                host(),
                API_URL_PREPARE_UPLOAD,
                service, file.getName(), file.length(),
                StringKeySet.none);
        return get(url)
                .flatMap(resStr -> {
                    Logger.d("resBody(prepareUpload):" + resStr);
                    return Single.create(emitter -> {
                        try {
                            InputSource source = new InputSource(new StringReader(resStr));

                            DocumentBuilder documentBuilder = newDocumentBuilder();
                            Document document = documentBuilder.parse(source);
                            XPathFactory xpf = XPathFactory.newInstance();
                            XPath path = xpf.newXPath();
                            String statusCode = path.compile(XPATH_RESPONSE_CODE).evaluate(document);
                            if (STATUS_OK.equals(statusCode)) {
                                String quarry = String.format(XPATH_QUERY_PROPERTY, XPATH_NAME_APPEND);
                                String appendUrl = path.compile(quarry).evaluate(document);

                                Logger.d("prepareUpload() - quarry: " + quarry);
                                Logger.d("prepareUpload() - appendUrl: " + appendUrl);
                                emitter.onSuccess(appendUrl);
                            } else {
                                String msg = path.compile(XPATH_QUERY_ERROR_MSG).evaluate(document);
                                if (StringUtils.isNotEmpty(msg)) {
                                    emitter.onError(new RuntimeException("status code:" + statusCode + ", msg:" + msg));
                                } else {
                                    emitter.onError(new RuntimeException("status code:" + statusCode));
                                }
                            }
                        } catch (Throwable e) {
                            emitter.onError(ApiException.exception(e));
                        }
                    });
                });
    }
}
