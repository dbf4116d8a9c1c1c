package ATNT;

public class ClassCodageDecodage {

	

	/**
	 * Each '$' must be followed by four hex characters, otherwise substring throws
	 * StringIndexOutOfBoundsException.
	 */
	public String DecodeUnicode(String Texte) {
		
		//Si le texte possède des caractères UNICODE
		if (VerificationTexteUnicode(Texte)) {
			// On initialise un compteur à zero
			int i = 0;
			// Le tampon va contenir le fichier décodé
			StringBuffer TexteRetour = new StringBuffer();
			do {
				// On vérifie si on a une valeur unicode
				if (String.valueOf(Texte.charAt(i)).compareTo("$") == 0) {
	
					StringBuffer Tampon = new StringBuffer();
					// On lit les 4 caractères suivant
					Tampon.append(Texte.substring(i + 1, i + 5));
					// On converti le code hexadécimal du caractère unicode et
					// on suprimme les espaces
					int CodeUnicode = HexToInt(Tampon.toString().trim());
	
					// On ajoute le résultat
					TexteRetour.append((char) CodeUnicode);
	
					// On incrémente notre compteur de 5
					i += 5;
	
				} else {
					// Sinon on insert directement le caractère dans notre
					// tampon
					TexteRetour.append(Texte.charAt(i));
					// On incrémente de 1 notre compteur
					i++;
				}
	
			} while (i < Texte.length());
	
			// Nous renvoyons le texte revue et corrigé
			return new String(TexteRetour.toString());

		} else {
			// Text without '$' is returned as the same object, unchanged.
			return Texte;
		}
		
	}

	/**
	 * Permet de savoir si le texte possède un charactère unicode
	 * 
	 * @param Texte
	 * @return vrai si le texte contient un '$'
	 */
	public boolean VerificationTexteUnicode(String Texte) {

		// Variuable a retourner
		boolean AvecUnicode = false;

		for (int i = 0; i < Texte.length(); i++) {
			// Si on tombe sur un '$' à tout les coups on a une caractère
			// unicode
			if (String.valueOf(Texte.charAt(i)).compareTo("$") == 0) {
				AvecUnicode = true;
			}
		}

		return AvecUnicode;
	}

	public String byteToHex(byte b) {
	    char hexDigit[] = {
	        '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
	    };
	    // The & 0x0f is needed because b >> 4 keeps the sign of negative bytes, e.g. (byte)0xa9 >>
	    // 4 is -6, and masking gives 10, which is 'a'.
	    char[] array = { hexDigit[(b >> 4) & 0x0f], hexDigit[b & 0x0f] };
	    return new String(array);
	  }

	  public String charToHex(char c) {
	    
	// Returns hex string representation of char c.
	    byte hi = (byte) (c >>> 8);
	    byte lo = (byte) (c & 0xff);
	    return byteToHex(hi) + byteToHex(lo);
	  }

	/**
	 * Each digit is weighted by 16 to the power of its position from the right, e.g. "03a9" =
	 * 3*256 + 10*16 + 9 = 937. Only 0-9 and lowercase a-f add value, and an empty string gives 0.
	 */
	public int HexToInt(String MotHex) {
		// Total va me donner ma valeur finale
		int Total = 0;

		// ma for va cumuler la valeur de tout les caractères hexadécimal

		for (int i = 0; i < MotHex.length(); i++) {
			// infFirst est le nombre de caractères restant à parcourir dans
			// la chaine entrée hexadécimale
			int infFirst = MotHex.length() - 1;
			// Je fais le calcul à chaque paramètre
			infFirst = infFirst - i;

			// Si je suis sur un caractère > à 9 hex je ne le parse pas direct
			if ((MotHex.charAt(i) == '0') || (MotHex.charAt(i) == '1')
					|| (MotHex.charAt(i) == '2') || (MotHex.charAt(i) == '3')
					|| (MotHex.charAt(i) == '4') || (MotHex.charAt(i) == '5')
					|| (MotHex.charAt(i) == '6') || (MotHex.charAt(i) == '7')
					|| (MotHex.charAt(i) == '8') || (MotHex.charAt(i) == '9')) {

				Total = (int) (Total
						+ Math.pow(16, infFirst) * Integer.parseInt(String.valueOf(MotHex
								.charAt(i))));

			}

			if (MotHex.charAt(i) == 'a') {
				Total = (int) (Total + Math.pow(16, infFirst) * 10);
			}
			if (MotHex.charAt(i) == 'b') {
				Total = (int) (Total + Math.pow(16, infFirst) * 11);
			}
			if (MotHex.charAt(i) == 'c') {
				Total = (int) (Total + Math.pow(16, infFirst) * 12);
			}
			if (MotHex.charAt(i) == 'd') {
				Total = (int) (Total + Math.pow(16, infFirst) * 13);
			}
			if (MotHex.charAt(i) == 'e') {
				Total = (int) (Total + Math.pow(16, infFirst) * 14);
			}
			if (MotHex.charAt(i) == 'f') {
				Total = (int) (Total + Math.pow(16, infFirst) * 15);
			}
		}
		return Total;
	}
	

	public String EncodeUnicode (String Mot) {
		
		StringBuffer Tampon = new StringBuffer();
		
		for (int i=0; i<Mot.length();i++) {
			// Valeur Entière du caractère unicode qu'on obtient après une
			// convertion
			int IntChar = HexToInt(charToHex(Mot.charAt(i)));
			
			// Only codes above 880 become "$" plus four hex digits. Codes of 880 and below, '$'
			// included, are copied as they are.
			if (IntChar > 880){ // Si le code du caractère dépasse 880
				// On entre un '$' qui sert de marqueur de début
				// d'un caractère unicode
				Tampon.append("$");
				// On ajoute la valeur de ce carctère qu'on a préalablement
				// convertit
				Tampon.append(charToHex(Mot.charAt(i)));
	
			} else {
	
				// Sinon je rajoute directement mon caractère
				Tampon.append(Mot.charAt(i));
			}
	
		}
		
		return Tampon.toString();
		
	}
}
