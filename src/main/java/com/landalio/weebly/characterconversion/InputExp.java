/*
 * Turns the first line of a space-separated Chinese text file into pinyin and prints it. main
 * splits the line into words with Findtheword, which moves the shared static cursor j. The
 * RealWords overloads then strip null slots and '\0' padding. ProcessWord picks a reading for each
 * word, checking multi-character combinations against a lexicon file through CheckLexicon. The
 * results are printed joined by spaces.
 */
package com.landalio.weebly.characterconversion;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Scanner;

import net.sourceforge.pinyin4j.PinyinHelper;

public class InputExp {
	/**
	 * Word cursor into the input line, shared across calls: main resets it to 0, and each
	 * Findtheword call reads from it and advances it. The local j in each RealWords shadows it.
	 */
	public static int j;
	public static void main(String[] args) throws IOException {
		// Holds at most 20 words; the loop below stops at 20, so any later words are dropped.
		String[] cap = new String[20];
		char[] catemp = new char[10];		
		char[][] cha = new char[20][];

		String input_path = args[0];			//读取命令行参数，输入文件路径
		ReadFile file = new ReadFile(input_path);
		String[] aryLines = file.OpenFile();	//aryLines = [我 昨天 晚上 吃了，药.]
		
		// Only the first line of the file is converted.
		char[] ca = aryLines[0].toCharArray();	//ca = [我, ,昨,天, ,晚,上, ,吃,了,，,药,.]
		j=0;
		int l =0;
		// Stops at a '.', the end of the line, or 20 words. "我 昨天." gives cap {"我","昨天",null,...}.
		// The Chinese comma is not a separator, so "吃了，药" stays one word.
		while((j<ca.length)&&(ca[j]!='.')&&(l<cap.length))		//调用Findtheword函数，在原序列中逐个找出词
		{		
		catemp = Findtheword(ca);				//catemp = {我}
		cap[l]=new String(catemp);				//cap = {我},“{}”中放置一个字符串
		l++;
		}	
		//cap ={我, 昨天, 晚上, 吃了，药, null, null, ...}
		//需要从cap中剔除null
		
		String[] capnew = RealWords(cap);		//输入cap，去除null，输出capnew[]
		
		for (int p =0;p<capnew.length;p++)		//将每个字符串转换为字符数组
		{
			cha[p]=capnew[p].toCharArray();
		}

		// cha is filled from index 0 with no gaps, so chanew[h] and cha[h] refer to the same word
		// below.
		char[][] chanew =RealWords(cha);		//去除cha[][]中的null
		
		for (int h=0;h<chanew.length;h++)		//逐个去除每个字符数组中值为空的字符
		{
			chanew[h]=RealWords(cha[h]);
		}		
		String[] pinyinOutput =new String[chanew.length];							//将chanew[][]中的每个数组进行拼音组合，并且在词库中检索。
		for (int b =0; b<chanew.length;b++)									
		{
			String pinyinWord =ProcessWord(chanew[b]);							//调用ProcessWord函数，得到每个词的拼音
			pinyinOutput[b]=pinyinWord;
		}			
		StringBuilder builder = new StringBuilder();						//用空格连接所有拼音
		for(int y=0; y<pinyinOutput.length;y++)								//StringBuilder是个可变的字符串变量（编辑字符串），不像String是不可变字符串变量
		{																	//append 在最后面插入字符串
			builder.append(pinyinOutput[y]);
			builder.append(" ");
		}
		String finalOutput = builder.toString();
		System.out.println(finalOutput);

	}
	/**
	 * Reads two lines from standard input, and an empty line keeps the given value. The directory
	 * is joined directly to the name plus ".txt", so it must end with a path separator.
	 */
	public static String setInputFileName(String input_directory, String input_file_name){
		
		Scanner scanner_path = new Scanner(System.in);
		//Step 1 - set Path for Texts to be Analyzed
		System.out.println("Input Directory is currently set to \'"+input_directory+"\'");
		System.out.println("To keep this setting, press enter."
								+"  To change it, enter a new directory and press enter.");
		String a = scanner_path.nextLine();
		if (!a.isEmpty()) 
			input_directory = a;
		System.out.println("Name of Input Text File is currently set to " + input_file_name);
		String b = scanner_path.nextLine();
		if (!b.isEmpty()) 
			input_file_name = b;
		String input_path = input_directory + input_file_name +".txt";
		return input_path;						
	}
	/**
	 * Copies characters from the current cursor up to the next space or '.', and the returned
	 * buffer has as many slots as ca. For "昨天", slots 0-1 hold the word and the rest stay '\0',
	 * which the char[] version of RealWords strips later.
	 */
	public static char[] Findtheword(char[] ca) {
		int k=0;
		char[] catemp	= new char[ca.length];
		while((j<ca.length)&&(ca[j]!=' ')&&(ca[j]!='.'))
		{
			System.arraycopy(ca,j, catemp, k, 1);
			j++;
			k++;
		}
		// Skips exactly one space so the next call starts at the next word. A '.' is not consumed,
		// which lets main's loop stop on it. With two spaces in a row, the next call returns an
		// all-'\0' buffer, which becomes an empty word.
		if ((j<ca.length)&&(ca[j]==' '))
			j++;
		return catemp;
	}
	/**
	 * Works in two passes: the first counts the non-null entries to size the result, and the
	 * second copies them in their original order.
	 */
	public static String[] RealWords(String[] cap) {				//字符串数组，去除里面无效的元素。
	    int aryLen = 0;													//定义初值。
	    int j = 0;
		for (int i=0;i<cap.length;i++)									//遍历cap[]数组所有元素。
	    {
	    	if (cap[i] != null)											//如果不是空值。把长度加1，这样得到一个新的长度。
	    	{
		    	aryLen++;
	    	}
	    }
	    	String[] _localAllElements = new String[aryLen];			//用新长度创建一个数组。
	    	for (int j1=0; j1<cap.length;j1++)							//遍历cap[]数组所有元素。
	    	{    	
		    	if (cap[j1] != null)									//不是空值。把cap的元素按顺序放入新数组。
		    	{
			    	_localAllElements[j] = cap[j1];
			    	j++;
		    	}
	    	}
	 
		return _localAllElements;
	}	
	public static char[][] RealWords(char[][] cap) {					//字符数组，去除里面无效的元素。
	    int aryLen = 0;
	    int j = 0;
		for (int i=0;i<cap.length;i++)
	    {
	    	if (cap[i] != null)
	    	{
		    	aryLen++;
	    	}
	    }
	    	char[][] _localAllElements = new char[aryLen][];
	    	for (int j1=0; j1<cap.length;j1++)
	    	{    	
		    	if (cap[j1] != null)
		    	{
			    	_localAllElements[j] = cap[j1];
			    	j++;
		    	}
	    	}
	 
		return _localAllElements;
	}
	/**
	 * A zero char counts as unused padding from Findtheword and is removed.
	 */
	public static char[] RealWords(char[] cap) {								//去除char数组中值为“空”的元素。
	    int aryLen = 0;
	    int j = 0;
		for (int i=0;i<cap.length;i++)
	    {
	    	if (cap[i] != 0)
	    	{
		    	aryLen++;
	    	}
	    }
	    	char[] _localAllElements = new char[aryLen];
	    	for (int j1=0; j1<cap.length;j1++)
	    	{    	
		    	if (cap[j1] != 0)
		    	{
			    	_localAllElements[j] = cap[j1];
			    	j++;
		    	}
	    	}
	 
		return _localAllElements;
	}
	public static String ProcessWord(char[] chaword) throws FileNotFoundException, IOException {
		// The lexicon path comes from the "lexfile" system property, or falls back to this
		// default.
		String lexfile = System.getProperty("lexfile", "/Users/someuser/Desktop/CH-ENsyntran/SZ_Lex5.txt");	//定义文件路径	
		
		if (chaword.length==1)								//一个字的情况，取第一个读音。
		{
			// Takes the first reading that pinyin4j returns for the character.
			String[] pinyinArray = PinyinHelper.toHanyuPinyinStringArray(chaword[0]);	//调用外部jar包。
			if (pinyinArray == null)						//No reading, e.g. a punctuation mark, digit or Latin letter.
				return "noword";
			return pinyinArray[0];
		}
		if (chaword.length>1)								//多个字的情况，组合各字的读音在词库中检索。
		{
			String[][] pinyinWord = new String[chaword.length][];//String[][]二维数组是一个数组的数组，在这里每一行是一个字的所有读音。
			for (int c =0;c<chaword.length;c++){
				String[] pinyinArray = PinyinHelper.toHanyuPinyinStringArray(chaword[c]);
				if (pinyinArray == null)
					return "noword";
				pinyinWord[c] = pinyinArray;
			}
			if (chaword.length==2)
			{
				// Tries every pairing of the two characters' readings in order, and the first
				// pairing found in the lexicon wins. Two readings times one reading means two
				// lookups, and each lookup scans the whole file.
				for(int i=0;i<pinyinWord[0].length;i++)
				{
					for(int j=0;j<pinyinWord[1].length;j++)
					{
						String pinyinCombin = pinyinWord[0][i]+pinyinWord[1][j];
																	//新建并拼接字符串，字符串新的标示为pinyinCombin。
						if (CheckLexicon("\\w "+pinyinCombin,lexfile))				//调用词库检查函数，检查字符串是否能成词。
							return pinyinCombin;					//如果查到，直接返回。
					}

				}
			}
			
			if (chaword.length==3)
			{
				for(int i=0;i<pinyinWord[0].length;i++)
				{
					for(int j=0;j<pinyinWord[1].length;j++)
					{
						for(int k=0;k<pinyinWord[2].length;k++)
						{
							String pinyinCombin = pinyinWord[0][i]+pinyinWord[1][j]+pinyinWord[2][k];
							if (CheckLexicon("\\w "+pinyinCombin,lexfile))				//调用词库检查函数。
								return pinyinCombin;					//如果查到，直接返回。
						}

					}
				}
				return "noword";
			}
			
			// Reached when the two-character search finds nothing, or when the word has four or
			// more characters.
			return "noword";
			
		}
		// Reached only for an empty array, such as a word produced by two consecutive spaces.
		System.out.println("mistake:there is no word to convert");			//输入内容为空，无法进行转换
		return "noword";
	}
	public static boolean CheckLexicon (String name,String filename) throws FileNotFoundException, IOException {
		// Re-opens and scans the file from the start on every call, comparing whole lines exactly.
		// The finally block closes the reader even when a match returns early.
		BufferedReader reader = new  BufferedReader(new FileReader(filename));
		
		String line = null;
        try {
            while ((line = reader.readLine()) != null) {
            	
                if (line.equals(name)) 
                    return true;
                
            }
        } finally {
            reader.close();
        }
        return false;
	}
}
