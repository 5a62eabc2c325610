/*
 * Turns one recogniser JSON string into fields and answers questions about it: what kind of result
 * it is, whether it carries an error, and its text candidates. Parsing never throws. Malformed
 * input yields an object holding whatever was read before the failure. Missing keys give 0 or "",
 * and the candidate array stays null.
 */
package cn.miritor.cheduidingding.voice.floatbtnvoice;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The JSON the speech recogniser sends with its asr.partial and asr.finish events: the recognised
 * text candidates, what kind of result it is, and an error code with its description.
 */
public class RecogResult {
    private static final String FINAL_RESULT = "final_result";
    private static final String PARTIAL_RESULT = "partial_result";
    private static final String NLU_RESULT = "nlu_result";

    /**
     * Null when the JSON has no results_recognition array, so callers check it before indexing.
     */
    private String[] resultsRecognition;
    private String resultType;
    private int error;
    private int subError;
    private String desc;

    public static RecogResult parseJson(String jsonStr) {
        RecogResult result = new RecogResult();
        try {
            JSONObject json = new JSONObject(jsonStr);
            // optInt gives 0 when the key is absent, so a reply without "error" counts as having
            // no error.
            result.error = json.optInt("error");
            result.subError = json.optInt("sub_error");
            result.desc = json.optString("desc");
            result.resultType = json.optString("result_type");
            JSONArray array = json.optJSONArray("results_recognition");
            if (array != null) {
                result.resultsRecognition = new String[array.length()];
                for (int i = 0; i < array.length(); i++) {
                    // If this throws, the array stays allocated, with nulls from the failing index
                    // on.
                    result.resultsRecognition[i] = array.getString(i);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    public String[] getResultsRecognition() {
        return resultsRecognition;
    }

    public boolean isFinalResult() {
        // The constant comes first, so a null resultType from unparsable JSON gives false instead
        // of throwing.
        return FINAL_RESULT.equals(resultType);
    }

    public boolean isPartialResult() {
        return PARTIAL_RESULT.equals(resultType);
    }

    public boolean isNluResult() {
        return NLU_RESULT.equals(resultType);
    }

    public boolean hasError() {
        // Any non-zero code counts as an error, including negative ones.
        return error != 0;
    }

    public int getError() {
        return error;
    }

    public int getSubError() {
        return subError;
    }

    public String getDesc() {
        return desc;
    }
}
