/*
 * Groups a Vector of DocumentVerificationList entries with a DocumentCount and a VerifierDocuments
 * object. All three start as fresh instances, so the getters return non-null values unless a
 * setter is given null.
 */
package com.pelmerex.paywow.verifier.core;

import java.util.Vector;

public class DocumentList {

	private Vector<DocumentVerificationList> VerifierDocumentList=new Vector<>();

	public Vector<DocumentVerificationList> getVerifierDocumentList() {
		return VerifierDocumentList;
	}

	public void setVerifierDocumentList(Vector<DocumentVerificationList> verifierDocumentList) {
		VerifierDocumentList = verifierDocumentList;
	}

	public DocumentCount getDocumentCount() {
		return DocumentCount;
	}

	public void setDocumentCount(DocumentCount documentCount) {
		DocumentCount = documentCount;
	}

	public VerifierDocuments getVerifierDocuments() {
		return VerifierDocuments;
	}

	public void setVerifierDocuments(VerifierDocuments verifierDocuments) {
		VerifierDocuments = verifierDocuments;
	}

	/**
	 * The field shares its type's name, but Java still reads DocumentCount after new and in
	 * declarations as the type.
	 */
	private DocumentCount DocumentCount=new DocumentCount();

	private VerifierDocuments VerifierDocuments=new VerifierDocuments();
}
