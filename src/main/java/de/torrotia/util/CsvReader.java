/*
 * Splits delimited text into one record of fields per readNext call. The first read discards
 * skipHead lines. A field is split at each separator that falls outside quotes. Inside quotes, a
 * doubled quote character gives one quote character. A quoted field that runs past the end of a
 * line pulls in the next line, joined with "\n". Once the underlying reader returns null, hasMore
 * stays false and every later readNext returns null.
 */
package de.torrotia.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CsvReader {
	private BufferedReader reader;
	private char separator;
	private char quoteChar;
	private int skipLines;
	private boolean headerSkipped;
	private boolean hasMore = true;

	public CsvReader(java.io.Reader reader, char separator, char quoteChar,
			int skipHead) {
		this.reader = new BufferedReader(reader);
		this.separator = separator;
		this.quoteChar = quoteChar;
		this.skipLines = skipHead;
	}

	public String[] readNext() throws IOException {
		String nextLine = readLineOrNull();
		// hasMore is checked after readLineOrNull, so the call that reaches end of input already
		// returns null.
		return hasMore ? parseLine(nextLine) : null;
	}

	private String readLineOrNull() throws IOException {
		if (!headerSkipped) {
			// Header lines are skipped lazily on the first read, and their content is discarded.
			// If the input is shorter than skipLines, readLine just returns null.
			for (int i = 0; i < skipLines; i++) {
				reader.readLine();
			}
			headerSkipped = true;
		}
		String nextLine = reader.readLine();
		if (nextLine == null)
			hasMore = false;
		return hasMore ? nextLine : null;
	}

	private String[] parseLine(String nextLine) throws IOException {
		if (nextLine == null) {
			return null;
		} else {
			List<String> token = new ArrayList<String>();
			StringBuffer sb = new StringBuffer();
			boolean inQuotes = false;
			do {
				// A quote still open at the end of a line means the field goes on. The next line
				// is appended after "\n". If the input ends first, the partial field is returned.
				if (inQuotes) {
					sb.append("\n");// Zeilenumbruch
					nextLine = readLineOrNull();
					if (nextLine == null) {
						break;
					}
				}
				for (int i = 0; i < nextLine.length(); i++) {
					char c = nextLine.charAt(i);
					if (c == quoteChar) {
						// For example, the input "a""b" parses as follows. The first quote opens
						// the field. The doubled pair inside appends one quote and skips the
						// second. The last quote closes the field, which gives a"b.
						if (inQuotes && nextLine.length() > i + 1
								&& nextLine.charAt(i + 1) == quoteChar) {
							sb.append(nextLine.charAt(i + 1));
							i++;
						} else {
							inQuotes = !inQuotes;
							// Wenn hinter der schließenden Anführungszeichen
							// ein Zeichen folgt, das nicht dem Separator
							// entspricht und diesem Feld mehr als ein Zeichen
							// folgen, dann dieses Zeichen an den
							// StringBuffer anhängen
							if (i > 2 && nextLine.charAt(i-1) != separator 
									&& nextLine.length() > i + 1
									&& nextLine.charAt(i + 1) != separator
									) {
								sb.append(c);
							}
						}
					} else if (c == separator && !inQuotes) {
						// The quote characters themselves are never part of a field, while a
						// separator inside quotes is kept as text.
						token.add(sb.toString());
						sb = new StringBuffer(); // start work next token
					} else {
						sb.append(c);
						
					}
				}
			} while (inQuotes);
			// The field after the last separator is added here, so a line with k separators gives
			// k+1 fields, and an empty line gives one empty field.
			token.add(sb.toString());
			return token.toArray(new String[] {});
		}
	}
}
