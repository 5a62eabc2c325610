/*
 * Holds a response envelope of message, status and status_code around a DataBean whose eight
 * String fields each carry one URL, for general questions, about us, the registration protocol,
 * privacy policy, platform agreement, user rules, passenger car rules and civilized pledge. Every
 * accessor only stores or returns its field, so a URL that was never set reads null.
 */
package cn.pelveno.baocar.bean;

/**
 * 协议url
 */

public class ProtrolUrlBean {

    private String message;
    private String status;
    /**
     * status_code is a primitive int and reads 0 when never set.
     */
    private int status_code;
    /**
     * data stays null until set, so getData() must be checked before any of the URL getters are
     * called on it.
     */
    private DataBean data;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getStatus_code() {
        return status_code;
    }

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * DataBean uses camelCase field names, unlike the underscore style of the other beans, and
     * each field is a plain String with no check that it holds a well-formed URL.
     */
    public static class DataBean {

        private String generalQuestion;
        private String aboutUs;
        private String registrationProtocol;
        private String privacyPolicy;
        private String platformAgreement;
        private String userRules;
        private String passengerCarRules;
        /**
         * civilizedPledge, like the other fields, is returned exactly as stored, empty strings
         * included.
         */
        private String civilizedPledge;

        public String getGeneralQuestion() {
            return generalQuestion;
        }

        public void setGeneralQuestion(String generalQuestion) {
            this.generalQuestion = generalQuestion;
        }

        public String getAboutUs() {
            return aboutUs;
        }

        public void setAboutUs(String aboutUs) {
            this.aboutUs = aboutUs;
        }

        public String getRegistrationProtocol() {
            return registrationProtocol;
        }

        public void setRegistrationProtocol(String registrationProtocol) {
            this.registrationProtocol = registrationProtocol;
        }

        public String getPrivacyPolicy() {
            return privacyPolicy;
        }

        public void setPrivacyPolicy(String privacyPolicy) {
            this.privacyPolicy = privacyPolicy;
        }

        public String getPlatformAgreement() {
            return platformAgreement;
        }

        public void setPlatformAgreement(String platformAgreement) {
            this.platformAgreement = platformAgreement;
        }

        public String getUserRules() {
            return userRules;
        }

        public void setUserRules(String userRules) {
            this.userRules = userRules;
        }

        public String getPassengerCarRules() {
            return passengerCarRules;
        }

        public void setPassengerCarRules(String passengerCarRules) {
            this.passengerCarRules = passengerCarRules;
        }

        public String getCivilizedPledge() {
            return civilizedPledge;
        }

        public void setCivilizedPledge(String civilizedPledge) {
            this.civilizedPledge = civilizedPledge;
        }
    }
}
