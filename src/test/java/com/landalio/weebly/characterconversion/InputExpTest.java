/*
 * Tests InputExp by running its main on temporary UTF-8 files and comparing what it prints, and by
 * calling ProcessWord, CheckLexicon and setInputFileName directly. Before each test, standard
 * output goes to an in-memory buffer and lexfile points at the lexicon in src/main/resources.
 * After each test, the console stream is put back.
 */
package com.landalio.weebly.characterconversion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class InputExpTest {
	private static final String NL = System.lineSeparator();
	private final PrintStream stdout = System.out;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();

	@Before
	public void capture() {
		// Autoflush sends each print to the buffer at once, so out.toString sees everything main
		// printed.
		System.setOut(new PrintStream(out, true));
		System.setProperty("lexfile", "src/main/resources/SZ_Lex5.txt");
	}

	@After
	public void restore() {
		System.setOut(stdout);
	}

	/** Writes the text to a temporary UTF-8 file and returns its path. */
	private static String file(String text) throws Exception {
		File file = File.createTempFile("text", ".txt");
		file.deleteOnExit();
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
		return file.getPath();
	}

	/** Runs the program on a file of the text and returns what it printed. */
	private String convert(String text) throws Exception {
		String input = file(text);
		// The buffer is emptied first so output from an earlier call in the same test is not
		// counted.
		out.reset();
		InputExp.main(new String[] {input});
		return out.toString();
	}

	@Test
	public void convertsTheFirstLineOfAFileUpToTwentyWords() throws Exception {
		assertEquals("wo3 ren2 yao4 " + NL, convert("我 人 药.\n第二行."));
		assertEquals("ren2 ".repeat(20) + NL, convert("人 ".repeat(20) + "\n第二行."));
		// With 21 words the expected text still holds 20, so words past the twentieth are dropped.
		assertEquals("ren2 ".repeat(20) + NL, convert("人 ".repeat(21) + "\n第二行."));
	}

	@Test
	public void anEmptyWordBetweenTwoSpacesGivesTheMistakeLineAndNoword() throws Exception {
		assertEquals("mistake:there is no word to convert" + NL + "wo3 noword ren2 " + NL, convert("我  人."));
	}

	@Test
	public void convertsWordsWithTheShippedLexicon() throws Exception {
		assertEquals("wo3 zuo2tian1 wan3shang4 noword " + NL, convert("我 昨天 晚上 吃了，药."));
		// 行 is found by its second reading; 人人 is not in the lexicon.
		assertEquals("yin2hang2 zhong1guo2ren2 noword " + NL, convert("银行 中国人 人人."));
	}

	@Test
	public void convertsOneWordWithoutTheLexiconUnlessItHasTwoOrThreeCharacters() throws Exception {
		// Here lexfile points away from the lexicon; @Before sets it again before the next test.
		System.setProperty("lexfile", "missing.txt");
		assertEquals("xing2", InputExp.ProcessWord("行".toCharArray()));
		assertEquals("noword", InputExp.ProcessWord("图书馆员".toCharArray()));
		// A character with no reading, such as a full-width comma, gives noword.
		assertEquals("noword", InputExp.ProcessWord("，".toCharArray()));
		assertEquals("noword", InputExp.ProcessWord("吃，".toCharArray()));
	}

	@Test
	public void checkLexiconMatchesWholeLinesOnly() throws Exception {
		String lexicon = file("\\w zuo2tian1\n\\w yin2hang2\n");
		assertTrue(InputExp.CheckLexicon("\\w yin2hang2", lexicon));
		assertFalse(InputExp.CheckLexicon("\\w zuo2", lexicon));
	}

	@Test
	public void promptsForTheInputPath() {
		// The lines answer the directory prompt, then the name prompt: the empty first line keeps
		// texts/, and words gets .txt appended.
		System.setIn(new ByteArrayInputStream("\nwords\n".getBytes()));
		assertEquals("texts/words.txt", InputExp.setInputFileName("texts/", "input"));
		// This time the directory is replaced and the empty name line keeps input.
		System.setIn(new ByteArrayInputStream("other/\n\n".getBytes()));
		assertEquals("other/input.txt", InputExp.setInputFileName("texts/", "input"));
	}
}
