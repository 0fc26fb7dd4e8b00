/*
 * Pairs a verification document id with a list of VerifierDocList entries. Both fields are public,
 * so callers may bypass the accessors; the list starts null and the id starts at 0.
 */
package com.pelmerex.paywow.verifier.core;

import java.util.List;

public class VerifierBusinessDocsList {

        public List<VerifierDocList> getVerifierDocList() {
            return VerifierDocList;
        }

        public void setVerifierDocList(List<VerifierDocList> verifierDocList) {
            VerifierDocList = verifierDocList;
        }

        public int getVerificationDocumentId() {
            return VerificationDocumentId;
        }

        public void setVerificationDocumentId(int verificationDocumentId) {
            VerificationDocumentId = verificationDocumentId;
        }

        public List<VerifierDocList> VerifierDocList = null;
        public int VerificationDocumentId;
}
