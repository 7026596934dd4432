/*
 * Stores a compliance value as one user-profile property, keyed by a decoded constant, and hands
 * it to SensorsHelper.profileSet2; any exception is swallowed.
 */
package unnamed;

import org.json.JSONObject;

public class ComplianceReporter {
    private static final String complianceKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static void report(String userComplianceDegree) {
        try {
            JSONObject profilesJSONObject = new JSONObject();
            profilesJSONObject.put(complianceKey, userComplianceDegree);
            SensorsHelper.profileSet2(profilesJSONObject, false);
        } catch (Exception e){
            // do nothing
        }
    }
}
