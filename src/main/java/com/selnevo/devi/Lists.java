/*
 * Holds the static song catalogue and the host address the songs are downloaded from. Three
 * parallel tables are indexed as [genre][song]: title string resources, the local file name, and
 * the full download URL. Each has six genre rows, of which only row 0 is filled, with 35 entries
 * per table. SaveToSDTask reads the name and URL tables with the same index pair.
 */
package com.selnevo.devi;

public class Lists {
	/**
	 * Static fields initialise in textual order, so this must stay above audio_links; moved below
	 * it, domain_name would still be null there and every URL would begin with "null".
	 */
	static String domain_name=getDomain();
	
static int [] gList = new int [] {};
	
	
	/**
	 * Entry [g][s] must describe the same song as audio_save_name[g][s] and audio_links[g][s];
	 * rows 1 to 5 are empty, so any song index in them throws ArrayIndexOutOfBoundsException.
	 */
	static int [][] audio_display= new int [][]{{R.string.song1,R.string.song2,
		R.string.song3,R.string.song4,R.string.song5,
		R.string.song6,R.string.song7,R.string.song8,R.string.song9,
		R.string.song10,R.string.song11,R.string.song12,R.string.song13,
		R.string.song14,R.string.song15,R.string.song16,R.string.song17,
		R.string.song18,R.string.song19,R.string.song20,R.string.song21,
		R.string.song22,R.string.song23,R.string.song24,R.string.song25,
		R.string.song26,R.string.song27,R.string.song28,R.string.song29,
		R.string.song30,R.string.song31,R.string.song32,R.string.song33
		,R.string.song34,R.string.song35},new int[]{},new int[]{}
			,new int[]{},new int[]{},new int[]{}};
/**
 * SaveToSDTask uses this local file name when writing, deleting and registering a song, and each
 * entry matches the last segment of the same song's URL.
 */
static String [][] audio_save_name= new String[][]{{"AAR_CHAL_AE_PIYA.mp3","ADHOOL_KE_FULWA_MEIN_KAVAN_GUNVA.mp3","AE_BAGHAOO_KAHWA_RE_BILMAL.mp3","APANA_DHARE_MAIE_KE_KALSHA.mp3","AYILE_AEGO_KADHAWA.mp3",
			"BAJNA_KEHLA_HUM_BAJBA.mp3","CHAL_SHETALA_BHAWANI_KE.mp3","CHIN_MASTIKA_KE_DUBRIYA.mp3","DEVI_AARTI.mp3","DEVI_MAI_KE_KIRPA_BHAYIL.mp3",
			"DEVI_MAIYA_DELI_ASIS.mp3","DIL_KE_TELEPHONE_SE.mp3","GAYIYA_KE_GOBRA_MAGAYILE.mp3","GODIYA_HAMRO_BHER_D.mp3","HAMHU_NARI_TUHUN_NARI.mp3"
			,"HEI_BHAIRO_KE_BAHINA.mp3","HEI_DURGA_MAIYA.mp3","HEY_DEVI_MAIYA.mp3","JAB_JAB_AAWE_DUSHERWA.mp3","KANWRU_SE_KAILLI_MAIYA.mp3"
			,"KETAN_KE_BHAGIYA.mp3","KHOLDI_PAPNIYA_AE_MAYI.mp3","LAL_RANG_CHUNRIYA_LEKE.mp3","MAAYI_KE_JAGAAWE_CHUCHUHIYA.mp3","MAIYA_MORI_CHUNLE_BAADI.mp3"
			,"MANDIR_MEIN_MAIYA.mp3","MAYI_MAHARANI_HO.mp3","MAYIYA_AAV_DARSHAN_DIKHAV_TU.mp3","NEMEIYA_KE_PATYIA.mp3","PASRAL_BA_ANCHRA.mp3"
			,"ROVELI_SAATO_BAHINA.mp3","SEETAM_JINDAGI_KE_HARLE.mp3","THAVE_WALI_KE_DOOBRIYA.mp3","THAVE_WALI_MAIYA_SUN_LE.mp3","UTH_UTH_GOTIN.mp3"},new String[]{},new String[]{},new String[]{},
			new String[]{},new String[]{}};



/**
 * Each URL is the host followed by "/bhajan/devi_geet/" and a file name; the five trailing empty
 * rows keep the genre range equal to the other two tables.
 */
static String [][]audio_links = {{domain_name+"/bhajan/devi_geet/AAR_CHAL_AE_PIYA.mp3",domain_name+"/bhajan/devi_geet/ADHOOL_KE_FULWA_MEIN_KAVAN_GUNVA.mp3",domain_name+"/bhajan/devi_geet/AE_BAGHAOO_KAHWA_RE_BILMAL.mp3",
	domain_name+"/bhajan/devi_geet/APANA_DHARE_MAIE_KE_KALSHA.mp3",domain_name+"/bhajan/devi_geet/AYILE_AEGO_KADHAWA.mp3",
	domain_name+"/bhajan/devi_geet/BAJNA_KEHLA_HUM_BAJBA.mp3",domain_name+"/bhajan/devi_geet/CHAL_SHETALA_BHAWANI_KE.mp3",domain_name+"/bhajan/devi_geet/CHIN_MASTIKA_KE_DUBRIYA.mp3"
	,domain_name+"/bhajan/devi_geet/DEVI_AARTI.mp3",domain_name+"/bhajan/devi_geet/DEVI_MAI_KE_KIRPA_BHAYIL.mp3",
	domain_name+"/bhajan/devi_geet/DEVI_MAIYA_DELI_ASIS.mp3",domain_name+"/bhajan/devi_geet/DIL_KE_TELEPHONE_SE.mp3",domain_name+"/bhajan/devi_geet/GAYIYA_KE_GOBRA_MAGAYILE.mp3",
	domain_name+"/bhajan/devi_geet/GODIYA_HAMRO_BHER_D.mp3",domain_name+"/bhajan/devi_geet/HAMHU_NARI_TUHUN_NARI.mp3",domain_name+"/bhajan/devi_geet/HEI_BHAIRO_KE_BAHINA.mp3"
	,domain_name+"/bhajan/devi_geet/HEI_DURGA_MAIYA.mp3",domain_name+"/bhajan/devi_geet/HEY_DEVI_MAIYA.mp3",
	domain_name+"/bhajan/devi_geet/JAB_JAB_AAWE_DUSHERWA.mp3",domain_name+"/bhajan/devi_geet/KANWRU_SE_KAILLI_MAIYA.mp3",domain_name+"/bhajan/devi_geet/KETAN_KE_BHAGIYA.mp3"
	,domain_name+"/bhajan/devi_geet/KHOLDI_PAPNIYA_AE_MAYI.mp3",domain_name+"/bhajan/devi_geet/LAL_RANG_CHUNRIYA_LEKE.mp3",domain_name+"/bhajan/devi_geet/MAAYI_KE_JAGAAWE_CHUCHUHIYA.mp3",
	domain_name+"/bhajan/devi_geet/MAIYA_MORI_CHUNLE_BAADI.mp3",domain_name+"/bhajan/devi_geet/MANDIR_MEIN_MAIYA.mp3"
	,domain_name+"/bhajan/devi_geet/MAYI_MAHARANI_HO.mp3",domain_name+"/bhajan/devi_geet/MAYIYA_AAV_DARSHAN_DIKHAV_TU.mp3",domain_name+"/bhajan/devi_geet/NEMEIYA_KE_PATYIA.mp3",
	domain_name+"/bhajan/devi_geet/PASRAL_BA_ANCHRA.mp3",domain_name+"/bhajan/devi_geet/ROVELI_SAATO_BAHINA.mp3",
	domain_name+"/bhajan/devi_geet/SEETAM_JINDAGI_KE_HARLE.mp3",domain_name+"/bhajan/devi_geet/THAVE_WALI_KE_DOOBRIYA.mp3",
	domain_name+"/bhajan/devi_geet/THAVE_WALI_MAIYA_SUN_LE.mp3",domain_name+"/bhajan/devi_geet/UTH_UTH_GOTIN.mp3"},new String[]{},
	new String[]{},new String[]{},new String[]{},new String[]{}
	
};



/**
 * Only index 0 is valid here, and mThumbIds and images_full below start with no entries at all.
 */
static   Integer[] genre_images={R.drawable.genre1_75};

static   Integer[] audio_images_512={R.drawable.genre1};

static   Integer[] mThumbIds={};

static   Integer[] images_full={};

// Builds the host address by shifting every lowercase letter of the encoded name back by one
public static String getDomain()
{
	String proto="http://";
	
	String name="boespxbmm";
	String domain=".in";
	String name_final="";
	
	// Only codes 97 to 122 ('a' to 'z') move down by one, so 'a' itself becomes '`' (96); dots,
	// digits and capitals pass through unchanged, so "b.c" would come out as "a.b".
	for(int i=0;i<name.length();i++)
	{
		char ch=name.charAt(i);
		int ch_ascii=(int)ch;
		if(ch_ascii>=97 && ch_ascii<=122)
		{
			--ch_ascii;
			ch=(char)ch_ascii;
		}
		
		name_final=name_final+ch;
	}
	
	
	
	// The result has no trailing slash; the URL table supplies the leading slash of each path.
	return proto+name_final+domain;

	
}

}
