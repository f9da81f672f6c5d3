/*
 * Builds signed GET URLs for the FatSecret REST API using OAuth 1.0 with HMAC-SHA1. Each build
 * method starts from fresh OAuth parameters (key, timestamp, nonce) and adds the call's own
 * parameters. It then signs the sorted set, appends oauth_signature and returns the URL with all
 * parameters sorted. The endpoint comes from the fatsecret.api.url system property, with the
 * public server as the fallback.
 */
package com.jalvalix.health.calorie.steps.meter.foodAPI;

import com.fatsecret.platform.services.Base64;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class RequestBuilder {
    private final String APP_URL = System.getProperty("fatsecret.api.url", "https://platform.fatsecret.com/rest/server.api");
    private final String APP_SIGNATURE_METHOD = "HmacSHA1";
    private final String HTTP_METHOD = "GET";

    private final String APP_KEY;

    private final String APP_SECRET;

    public RequestBuilder(String key, String secret) {
        this.APP_KEY = key;
        this.APP_SECRET = secret;
    }

    /**
     * The loop bound is at least 2, so iterations 0 and 1 always run, and at most 9, so the nonce
     * holds 2 to 9 values. Each value is an int from 97 to 122 written as decimal text, e.g. 104
     * appends "104", giving 6 to 27 digits.
     */
    public String nonce() {
        Random random = new Random();
        StringBuffer buffer = new StringBuffer();

        // The bound is drawn anew on every iteration
        for (int i = 0; i < random.nextInt(8) + 2; i++)
            buffer.append(random.nextInt(26) + 97);
        return buffer.toString();
    }

    public String[] generateOauthParams() {
        String seconds =
                Long.toString(System.currentTimeMillis() / 1000L);

        String nonce = nonce();
        return new String[]{
                "oauth_consumer_key=" + APP_KEY,
                "oauth_signature_method=" + "HMAC-SHA1",
                "oauth_timestamp=" + seconds,
                "oauth_nonce=" + nonce,
                "oauth_version=1.0",
                "format=json",
        };
    }

    public String join(String[] array, String separator) {
        StringBuffer buffer = new StringBuffer();

        for (int i = 0; i < array.length; i++) {
                if (i > 0) buffer.append(separator);
                buffer.append(array[i]);
        }

        return buffer.toString();
    }

    public String paramify(String[] array) {
        // Sorts a copy, leaving the caller's array in its order; the sort compares whole key=value
        // strings.
        final String[] copiedArray = Arrays.copyOf(array, array.length);
        Arrays.sort(copiedArray);
        return join(copiedArray, "&");
    }

    public String encode(String toEncode) {
        // Null becomes an empty string; other text is UTF-8 percent-encoded, with spaces as %20
        // rather than +.
        if (toEncode == null) return "";

        try {
            return URLEncoder.encode(toEncode, "utf-8").replace("+", "%20")
                    .replace("!", "%21").replace("*", "%2A").replace("\\", "%27")
                    .replace("(", "%28").replace(")", "%29");
        } catch (UnsupportedEncodingException ex) {
            throw new RuntimeException(ex.getMessage(), ex);
        }
    }

    public String sign(String httpMethod, String url, String[] oauthParameters) throws UnsupportedEncodingException {
        String encodedUrl = encode(url);
        // The parameter string already holds an encoded search_expression and is encoded again
        // here as a whole, so the signature base carries that value encoded twice.
        String encodedOauthParams = encode(paramify(oauthParameters));
        final String signatureBase =
                join(new String[]{httpMethod, encodedUrl, encodedOauthParams}, "&");
        // The HMAC key is the secret plus a trailing "&", with no token secret after it.
        String key = APP_SECRET + "&";
        SecretKeySpec signingKey = new SecretKeySpec(key.getBytes(), APP_SIGNATURE_METHOD);
        try {
            Mac mac = Mac.getInstance(APP_SIGNATURE_METHOD);
            mac.init(signingKey);
            byte[] rawHMac = mac.doFinal(signatureBase.getBytes());
            // The Base64 text is trimmed of surrounding whitespace and percent-encoded so it can
            // go straight into the query string.
            String signature = new String(Base64.encode(rawHMac, 0));
            signature = signature.trim();
            signature = encode(signature);
            return signature;
        } catch (NoSuchAlgorithmException ex) {
            // Failures are only printed; execution falls through and the caller gets an empty
            // signature.
            System.out.println("NoSuchAlgorithmException: " + ex.getMessage());
        } catch (InvalidKeyException ex) {
            System.out.println("InvalidKeyException: " + ex.getMessage());
        }

        return "";
    }

    public String buildFoodsSearchUrl(String expression, int pageNumber) throws Exception {
        List<String> parameterList = new ArrayList<String>(Arrays.asList(generateOauthParams()));
        parameterList.add("method=foods.search");
        parameterList.add("max_results=40");
        parameterList.add("page_number=" + pageNumber);
        parameterList.add("search_expression=" + encode(expression));

        // The signature covers every parameter except oauth_signature, which is added only after
        // signing; the final URL re-sorts the list with it included. Each page asks for at most 40
        // results.
        String signature = sign(HTTP_METHOD, APP_URL, parameterList.toArray(new String[1]));
        // Adds the calculated signature to the parameters list
        // And builds url by concatenating with parameters
        parameterList.add("oauth_signature=" + signature);
        return APP_URL + "?" + paramify(parameterList.toArray(new String[1]));
    }

    public String buildFoodGetUrl(Long foodId) throws Exception {
        List<String> parameterList = new ArrayList<String>(Arrays.asList(generateOauthParams()));
        parameterList.add("method=food.get");
        parameterList.add("food_id=" + foodId);

        // Uses the same sign-then-append order as the search URL, with method and food_id as the
        // only call parameters.
        String signature = sign(HTTP_METHOD, APP_URL, parameterList.toArray(new String[1]));
        parameterList.add("oauth_signature=" + signature);
        return APP_URL + "?" + paramify(parameterList.toArray(new String[1]));
    }
}
