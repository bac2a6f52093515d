/*
 * Maps a district name within a province, where the province is given as a numeric string, to a
 * district code, and lists the district names of a province so one can be chosen.
 * getList_Ilce_Adlari builds a fresh list whose first entry is the placeholder "Seçiniz", followed
 * by that province's names. getList_Ilce_Kod takes one of those names together with the same
 * province string and returns the matching code as a string, or "0" when nothing matches. The two
 * methods share no state. A name picked from the list resolves only while its spelling equals the
 * pattern tested in the lookup block for the same province, so any rename or addition has to be
 * made in both methods.
 */
package com.syrorio.gispoint.formats.gmltakbis;

import java.util.ArrayList;

/**
 * Declares no fields, so an instance carries no state and each call depends only on its arguments;
 * one instance can be shared, or a new one made per use, with identical results.
 */
public class Ilce {
	/**
	 * Finds the code by testing il_id against each province literal in turn and, inside the block
	 * that matches, testing ilce_ad against each district name. Every test is String.matches,
	 * which compiles its argument as a regular expression and accepts only a match of the whole
	 * input. Comparison is therefore exact and case-sensitive, with no trimming. Example:
	 * ("Ceyhan", "1") enters the first block and returns "885", while ("ceyhan", "1") and ("Ceyhan
	 * ", "1") both return "0".
	 */
	public String getList_Ilce_Kod(String ilce_ad, String il_id){
		// The fallback result. It stays "0" when il_id equals no province literal, when ilce_ad
		// equals no name in the chosen block, and for the "Seçiniz" placeholder that
		// getList_Ilce_Adlari puts at index 0.
		String ilce_id="0";
		// Because matches anchors the pattern to the whole string, "1" accepts exactly "1": "10",
		// "01" and " 1" all fail here, and "10" reaches only its own block further down. A null
		// il_id throws NullPointerException on this first test. ilce_ad is dereferenced only after
		// a province test succeeds, so a null ilce_ad with an unknown il_id still returns "0".
		if(il_id.matches("1")){ //İl id Adana ise	
			// The tests are plain if statements, not else-if, so every remaining district test and
			// every later province test still runs after a hit. The value returned is the last
			// assignment made, which is the only one when the names tested in a block all differ.
			if(ilce_ad.matches("Aladağ")){ilce_id="886";} 
			if(ilce_ad.matches("Ceyhan")){ilce_id="885";} 
			if(ilce_ad.matches("Çukurova")){ilce_id="888";} 
			if(ilce_ad.matches("Feke")){ilce_id="881";} 
			if(ilce_ad.matches("İmamoğlu")){ilce_id="883";} 
			if(ilce_ad.matches("Karaisalı")){ilce_id="887";} 
			if(ilce_ad.matches("Karataş")){ilce_id="890";} 
			if(ilce_ad.matches("Kozan")){ilce_id="884";} 
			// The returned value is a district code, and the method never compares it with il_id.
			// Codes also do not follow the order of the tests: "Pozantı" yields "1" here, while
			// the names around it yield values in the 880s and 890s.
			if(ilce_ad.matches("Pozantı")){ilce_id="1";} 
			if(ilce_ad.matches("Saimbeyli")){ilce_id="880";} 
			if(ilce_ad.matches("Sarıçam")){ilce_id="927";} 
			if(ilce_ad.matches("Seyhan")){ilce_id="892";} 
			if(ilce_ad.matches("Tufanbeyli")){ilce_id="879";} 
			if(ilce_ad.matches("Yumurtalık")){ilce_id="891";} 
			if(ilce_ad.matches("Yüreğir")){ilce_id="893";} 
		} 
		// Trace for ("Tut", "2"): the first block is skipped because "2" does not fully match "1".
		// This block is entered, only its last test succeeds, and "9" is returned once the
		// remaining province tests have all failed.
		if(il_id.matches("2")){ //İl id Adıyaman ise
			if(ilce_ad.matches("Besni")){ilce_id="2";} 
			if(ilce_ad.matches("Çelikhan")){ilce_id="10";} 
			if(ilce_ad.matches("Gerger")){ilce_id="3";} 
			if(ilce_ad.matches("Gölbaşı")){ilce_id="4";} 
			if(ilce_ad.matches("Kahta")){ilce_id="5";} 
			// Names are keyed per province. "Merkez" gives "6" here, "20" under il_id "3" and "33"
			// under "4", so a name alone is not enough and the province string must always
			// accompany it.
			if(ilce_ad.matches("Merkez")){ilce_id="6";} 
			if(ilce_ad.matches("Samsat")){ilce_id="7";} 
			if(ilce_ad.matches("Sincik")){ilce_id="8";} 
			if(ilce_ad.matches("Tut")){ilce_id="9";} 
		}  
		// Codes do not follow the order in which names are tested. "Bolvadin" gives "13", yet the
		// next test, "Çay", gives "24", so a sorted name list says nothing about code order.
		if(il_id.matches("3")){ //İl id Afyonkarahisar ise
			if(ilce_ad.matches("Bayat")){ilce_id="11";} 
			if(ilce_ad.matches("Başmakçı")){ilce_id="12";} 
			if(ilce_ad.matches("Bolvadin")){ilce_id="13";} 
			if(ilce_ad.matches("Çay")){ilce_id="24";} 
			if(ilce_ad.matches("Çobanlar")){ilce_id="25";} 
			if(ilce_ad.matches("Dazkırı")){ilce_id="14";} 
			if(ilce_ad.matches("Dinar")){ilce_id="15";} 
			if(ilce_ad.matches("Emirdağ")){ilce_id="16";} 
			if(ilce_ad.matches("Evciler")){ilce_id="17";} 
			if(ilce_ad.matches("Hocalar")){ilce_id="18";} 
			if(ilce_ad.matches("İhsaniye")){ilce_id="26";} 
			if(ilce_ad.matches("İscehisar")){ilce_id="27";} 
			if(ilce_ad.matches("Kızılören")){ilce_id="19";} 
			if(ilce_ad.matches("Merkez")){ilce_id="20";} 
			if(ilce_ad.matches("Sandıklı")){ilce_id="21";} 
			if(ilce_ad.matches("Sinanpaşa")){ilce_id="22";} 
			if(ilce_ad.matches("Sultandağı")){ilce_id="23";} 
			if(ilce_ad.matches("Şuhut")){ilce_id="28";} 
		}  
		// Trace for ("Patnos", "4"): the province test succeeds, only the "Patnos" test matches,
		// and "34" is returned. ("Merkez", "4") gives "33".
		if(il_id.matches("4")){ //İl id Ağrı ise
			if(ilce_ad.matches("Diyadin")){ilce_id="29";} 
			if(ilce_ad.matches("Doğubayazıt")){ilce_id="30";} 
			if(ilce_ad.matches("Eleşkirt")){ilce_id="31";} 
			if(ilce_ad.matches("Hamur")){ilce_id="32";} 
			if(ilce_ad.matches("Merkez")){ilce_id="33";} 
			if(ilce_ad.matches("Patnos")){ilce_id="34";} 
			if(ilce_ad.matches("Taşlıçay")){ilce_id="35";} 
			if(ilce_ad.matches("Tutak")){ilce_id="36";} 
		}  		
		// Example: ("Hamamözü", "5") returns "39". The diaeresis letters must be the precomposed
		// forms typed here for the whole-string match to succeed.
		if(il_id.matches("5")){ //İl id Amasya ise
			if(ilce_ad.matches("Göynücek")){ilce_id="37";} 
			if(ilce_ad.matches("Gümüşhacıköy")){ilce_id="38";} 
			if(ilce_ad.matches("Hamamözü")){ilce_id="39";} 
			if(ilce_ad.matches("Merkez")){ilce_id="40";} 
			if(ilce_ad.matches("Merzifon")){ilce_id="41";} 
			if(ilce_ad.matches("Suluova")){ilce_id="42";} 
			if(ilce_ad.matches("Taşova")){ilce_id="43";} 
		}  
		// Example: ("Çankaya", "6") returns "912" and ("Akyurt", "6") returns "44". Codes in this
		// block range widely, so no arithmetic on codes can stand in for this table.
		if(il_id.matches("6")){ //İl id Ankara ise
			if(ilce_ad.matches("Altındağ")){ilce_id="918";} 
			if(ilce_ad.matches("Akyurt")){ilce_id="44";} 
			if(ilce_ad.matches("Ayaş")){ilce_id="934";} 
			if(ilce_ad.matches("Bala")){ilce_id="921";} 
			if(ilce_ad.matches("Beypazarı")){ilce_id="914";} 
			if(ilce_ad.matches("Çamlıdere")){ilce_id="915";} 
			if(ilce_ad.matches("Çankaya")){ilce_id="912";} 
			if(ilce_ad.matches("Çubuk")){ilce_id="52";} 
			if(ilce_ad.matches("Elmadağ")){ilce_id="911";} 
			if(ilce_ad.matches("Etimesgut")){ilce_id="45";} 
			if(ilce_ad.matches("Evren")){ilce_id="46";} 
			// "Gölbaşı" is also tested under il_id "2". ("Gölbaşı", "2") returns "4" while
			// ("Gölbaşı", "6") returns "874", because only the block whose literal equals il_id is
			// entered.
			if(ilce_ad.matches("Gölbaşı")){ilce_id="874";} 
			if(ilce_ad.matches("Güdül")){ilce_id="47";} 
			if(ilce_ad.matches("Haymana")){ilce_id="875";} 
			if(ilce_ad.matches("Kalecik")){ilce_id="48";} 
			if(ilce_ad.matches("Kazan")){ilce_id="919";} 
			if(ilce_ad.matches("Keçiören")){ilce_id="916";} 
			if(ilce_ad.matches("Kızılcahamam")){ilce_id="926";} 
			if(ilce_ad.matches("Mamak")){ilce_id="920";} 	
			if(ilce_ad.matches("Nallıhan")){ilce_id="861";} 
			if(ilce_ad.matches("Polatlı")){ilce_id="49";} 
			if(ilce_ad.matches("Pursaklar")){ilce_id="917";} 
			if(ilce_ad.matches("Sincan")){ilce_id="50";} 
			if(ilce_ad.matches("Şereflikoçhisar")){ilce_id="53";} 
			if(ilce_ad.matches("Yenimahalle")){ilce_id="51";} 
		}   
		// Example: ("Alanya", "7") returns "938" and ("Kemer", "7") returns "60". A name that
		// belongs to another province, such as ("Çankaya", "7"), returns "0".
		if(il_id.matches("7")){ //İl id Antalya ise
			if(ilce_ad.matches("Akseki")){ilce_id="54";} 
			// The same spelling is tested under il_id "32". ("Aksu", "7") gives "863" and ("Aksu",
			// "32") gives "333".
			if(ilce_ad.matches("Aksu")){ilce_id="863";} 
			if(ilce_ad.matches("Alanya")){ilce_id="938";} 
			if(ilce_ad.matches("Demre")){ilce_id="55";} 
			if(ilce_ad.matches("Döşemealtı")){ilce_id="853";} 
			if(ilce_ad.matches("Elmalı")){ilce_id="56";} 
			if(ilce_ad.matches("Finike")){ilce_id="57";} 
			if(ilce_ad.matches("Gazipaşa")){ilce_id="58";} 
			if(ilce_ad.matches("Gündoğmuş")){ilce_id="939";} 
			if(ilce_ad.matches("İbradı")){ilce_id="63";} 
			if(ilce_ad.matches("Kaş")){ilce_id="59";} 
			if(ilce_ad.matches("Kemer")){ilce_id="60";} 
			if(ilce_ad.matches("Kepez")){ilce_id="852";} 
			if(ilce_ad.matches("Konyaaltı")){ilce_id="851";} 
			if(ilce_ad.matches("Korkueli")){ilce_id="61";} 
			if(ilce_ad.matches("Kumluca")){ilce_id="62";} 
			if(ilce_ad.matches("Manavgat")){ilce_id="937";} 
			if(ilce_ad.matches("Muratpaşa")){ilce_id="850";} 
			if(ilce_ad.matches("Serik")){ilce_id="862";} 
		}  
		// Example: ("Hopa", "8") returns "67". A partial name such as "Hop" fails, because matches
		// needs the whole input to equal the pattern.
		if(il_id.matches("8")){ //İl id Artvin ise
			if(ilce_ad.matches("Ardanuç")){ilce_id="64";} 
			if(ilce_ad.matches("Arhavi")){ilce_id="65";} 
			if(ilce_ad.matches("Borçka")){ilce_id="66";} 
			if(ilce_ad.matches("Hopa")){ilce_id="67";} 
			if(ilce_ad.matches("Merkez")){ilce_id="68";} 
			if(ilce_ad.matches("Murgul")){ilce_id="69";} 
			// Code order differs from test order here too: "Şavşat" yields "71" while the
			// following "Yusufeli" yields "70".
			if(ilce_ad.matches("Şavşat")){ilce_id="71";} 
			if(ilce_ad.matches("Yusufeli")){ilce_id="70";} 
		}  
		// Example: ("Efeler", "9") returns "82". Input of "Efeler" with trailing whitespace
		// returns "0", since nothing trims ilce_ad before matching.
		if(il_id.matches("9")){ //İl id Aydın ise
			if(ilce_ad.matches("Bozdoğan")){ilce_id="72";} 
			if(ilce_ad.matches("Buharkent")){ilce_id="73";} 
			if(ilce_ad.matches("Çine")){ilce_id="87";} 
			if(ilce_ad.matches("Didim")){ilce_id="74";} 
			if(ilce_ad.matches("Efeler")){ilce_id="82";} 
			if(ilce_ad.matches("Germencik")){ilce_id="75";} 
			if(ilce_ad.matches("İncirliova")){ilce_id="88";} 
			if(ilce_ad.matches("Karacasu")){ilce_id="76";} 
			if(ilce_ad.matches("Karpuzlu")){ilce_id="77";} 
			if(ilce_ad.matches("Koçarlı")){ilce_id="78";} 
			if(ilce_ad.matches("Köşk")){ilce_id="81";} 
			if(ilce_ad.matches("Kuşadası")){ilce_id="80";} 
			if(ilce_ad.matches("Kuyucak")){ilce_id="79";} 
			if(ilce_ad.matches("Nazilli")){ilce_id="83";} 
			if(ilce_ad.matches("Söke")){ilce_id="85";} 
			if(ilce_ad.matches("Sultanhisar")){ilce_id="84";} 
			if(ilce_ad.matches("Yenipazar")){ilce_id="86";} 
		}  
		// The literal "10" is a full-match pattern as well, so this block is entered only for
		// exactly "10", never for "1" or "100". Example: ("Altıeylül", "10") returns "976".
		if(il_id.matches("10")){ //İl id Balıkesir ise
			if(ilce_ad.matches("Altıeylül")){ilce_id="976";} 
			if(ilce_ad.matches("Ayvalık")){ilce_id="89";} 
			if(ilce_ad.matches("Balya")){ilce_id="90";} 
			if(ilce_ad.matches("Bandırma")){ilce_id="91";} 
			if(ilce_ad.matches("Bigadiç")){ilce_id="92";} 
			if(ilce_ad.matches("Burhaniye")){ilce_id="93";} 
			if(ilce_ad.matches("Dursunbey")){ilce_id="94";} 
			if(ilce_ad.matches("Edremit")){ilce_id="95";} 
			if(ilce_ad.matches("Erdek")){ilce_id="96";} 
			if(ilce_ad.matches("Gömeç")){ilce_id="97";} 
			if(ilce_ad.matches("Gönen")){ilce_id="98";} 
			if(ilce_ad.matches("Havran")){ilce_id="99";} 
			if(ilce_ad.matches("İvrindi")){ilce_id="107";} 
			// Example: ("Karesi", "10") returns "975". ("Merkez", "10") returns "103", which
			// differs from the "Merkez" codes of other provinces.
			if(ilce_ad.matches("Karesi")){ilce_id="975";} 
			if(ilce_ad.matches("Kepsut")){ilce_id="100";} 
			if(ilce_ad.matches("Manyas")){ilce_id="101";} 
			if(ilce_ad.matches("Marmara")){ilce_id="102";} 
			if(ilce_ad.matches("Merkez")){ilce_id="103";} 
			if(ilce_ad.matches("Savaştepe")){ilce_id="104";} 
			if(ilce_ad.matches("Sındırgı")){ilce_id="106";} 
			if(ilce_ad.matches("Susurluk")){ilce_id="105";} 
		}  
		// Example: ("Söğüt", "11") returns "113" and ("İnhisar", "11") returns "115".
		if(il_id.matches("11")){ //İl id Bilecik ise
			if(ilce_ad.matches("Bozüyük")){ilce_id="108";} 
			if(ilce_ad.matches("Gölpazarı")){ilce_id="109";} 
			if(ilce_ad.matches("İnhisar")){ilce_id="115";} 
			if(ilce_ad.matches("Merkez")){ilce_id="110";} 
			if(ilce_ad.matches("Osmaneli")){ilce_id="111";} 
			if(ilce_ad.matches("Pazaryeri")){ilce_id="112";} 
			if(ilce_ad.matches("Söğüt")){ilce_id="113";} 
			// "Yenipazar" is also tested under il_id "9". ("Yenipazar", "9") returns "86" and
			// ("Yenipazar", "11") returns "114".
			if(ilce_ad.matches("Yenipazar")){ilce_id="114";} 
		}  
		// Example: ("Kiğı", "12") returns "119". The dotless ı must be used; "Kiği" with a dotted
		// i is a different string and returns "0".
		if(il_id.matches("12")){ //İl id Bingöl ise
			if(ilce_ad.matches("Adaklı")){ilce_id="116";} 
			if(ilce_ad.matches("Genç")){ilce_id="117";} 
			if(ilce_ad.matches("Karlıova")){ilce_id="118";} 
			if(ilce_ad.matches("Kiğı")){ilce_id="119";} 
			if(ilce_ad.matches("Merkez")){ilce_id="120";} 
			if(ilce_ad.matches("Solhan")){ilce_id="121";} 
			if(ilce_ad.matches("Yayladere")){ilce_id="122";} 
			if(ilce_ad.matches("Yedisu")){ilce_id="123";} 
		}  
		// Example: ("Tatvan", "13") returns "130". ("Merkez", "13") returns "128".
		if(il_id.matches("13")){ //İl id Bitlis ise
			if(ilce_ad.matches("Adilcevaz")){ilce_id="124";} 
			if(ilce_ad.matches("Ahlat")){ilce_id="125";} 
			if(ilce_ad.matches("Güroymak")){ilce_id="126";} 
			if(ilce_ad.matches("Hizan")){ilce_id="127";} 
			if(ilce_ad.matches("Merkez")){ilce_id="128";} 
			if(ilce_ad.matches("Mutki")){ilce_id="129";} 
			if(ilce_ad.matches("Tatvan")){ilce_id="130";} 
		}  
		// Example: ("Mengen", "14") returns "131" while ("Dörtdivan", "14") returns "856", so
		// codes within one province are not contiguous.
		if(il_id.matches("14")){ //İl id Bolu ise
			if(ilce_ad.matches("Dörtdivan")){ilce_id="856";} 
			if(ilce_ad.matches("Gerede")){ilce_id="855";} 
			if(ilce_ad.matches("Göynük")){ilce_id="860";} 
			if(ilce_ad.matches("Kıbrıscık")){ilce_id="857";} 
			if(ilce_ad.matches("Mengen")){ilce_id="131";} 
			if(ilce_ad.matches("Merkez")){ilce_id="132";} 
			if(ilce_ad.matches("Mudurnu")){ilce_id="859";} 
			if(ilce_ad.matches("Seben")){ilce_id="858";} 
			if(ilce_ad.matches("Yeniçağa")){ilce_id="133";} 
		}  
		// Example: ("Bucak", "15") returns "136". "Altınyayla" is also tested under il_id "58",
		// where it yields "640" instead of "134".
		if(il_id.matches("15")){ //İl id Burdur ise
			if(ilce_ad.matches("Ağlasun")){ilce_id="135";} 
			if(ilce_ad.matches("Altınyayla")){ilce_id="134";} 
			if(ilce_ad.matches("Bucak")){ilce_id="136";} 
			if(ilce_ad.matches("Çavdır")){ilce_id="143";} 
			if(ilce_ad.matches("Çeltikçi")){ilce_id="144";} 
			if(ilce_ad.matches("Gölhisar")){ilce_id="137";} 
			if(ilce_ad.matches("Karamanlı")){ilce_id="138";} 
			// "Kemer" is also tested under il_id "7". ("Kemer", "7") returns "60" and ("Kemer",
			// "15") returns "139".
			if(ilce_ad.matches("Kemer")){ilce_id="139";} 
			if(ilce_ad.matches("Merkez")){ilce_id="140";} 
			if(ilce_ad.matches("Tefenni")){ilce_id="141";} 
			if(ilce_ad.matches("Yeşilova")){ilce_id="142";} 
		}  
		// Example: ("İnegöl", "16") returns "159" and ("Osmangazi", "16") returns "941".
		if(il_id.matches("16")){ //İl id Bursa ise
			if(ilce_ad.matches("Büyükorhan")){ilce_id="145";} 
			if(ilce_ad.matches("Gemlik")){ilce_id="146";} 
			if(ilce_ad.matches("Gürsu")){ilce_id="147";} 
			if(ilce_ad.matches("Harmancık")){ilce_id="148";} 
			if(ilce_ad.matches("İnegöl")){ilce_id="159";} 
			if(ilce_ad.matches("İznik")){ilce_id="160";} 
			if(ilce_ad.matches("Karacabey")){ilce_id="149";} 
			if(ilce_ad.matches("Keles")){ilce_id="150";} 
			if(ilce_ad.matches("Kestel")){ilce_id="151";} 
			if(ilce_ad.matches("Mudanya")){ilce_id="152";} 
			if(ilce_ad.matches("Mustafakemalpaşa")){ilce_id="153";} 
			if(ilce_ad.matches("Nilüfer")){ilce_id="154";} 
			if(ilce_ad.matches("Orhaneli")){ilce_id="155";} 
			if(ilce_ad.matches("Orhangazi")){ilce_id="156";} 
			if(ilce_ad.matches("Osmangazi")){ilce_id="941";} 
			if(ilce_ad.matches("Yenişehir")){ilce_id="157";} 
			if(ilce_ad.matches("Yıldırım")){ilce_id="158";} 
		}  
		if(il_id.matches("17")){ //İl id Çanakkale ise
			// "Ayvacık" is also tested under il_id "55". ("Ayvacık", "17") returns "161" and
			// ("Ayvacık", "55") returns "610".
			if(ilce_ad.matches("Ayvacık")){ilce_id="161";} 
			if(ilce_ad.matches("Bayramiç")){ilce_id="162";} 
			if(ilce_ad.matches("Biga")){ilce_id="163";} 
			if(ilce_ad.matches("Bozcaada")){ilce_id="164";} 
			if(ilce_ad.matches("Çan")){ilce_id="172";} 
			if(ilce_ad.matches("Eceabat")){ilce_id="165";} 
			if(ilce_ad.matches("Ezine")){ilce_id="166";} 
			if(ilce_ad.matches("Gelibolu")){ilce_id="167";} 
			if(ilce_ad.matches("Gökçeada")){ilce_id="168";} 
			if(ilce_ad.matches("Lapseki")){ilce_id="169";} 
			if(ilce_ad.matches("Merkez")){ilce_id="170";} 
			if(ilce_ad.matches("Yenice")){ilce_id="171";} 
		}  
		// Example: ("Kızılırmak", "18") returns "179" and ("Çerkeş", "18") returns "183".
		if(il_id.matches("18")){ //İl id Çankırı ise
			if(ilce_ad.matches("Atkaracalar")){ilce_id="173";} 
			if(ilce_ad.matches("Bayramören")){ilce_id="174";} 
			if(ilce_ad.matches("Çerkeş")){ilce_id="183";} 
			if(ilce_ad.matches("Eldivan")){ilce_id="175";} 
			// This name begins with a plain capital I, unlike the İ names elsewhere. ("Ilgaz",
			// "18") returns "176", but ("İlgaz", "18") returns "0".
			if(ilce_ad.matches("Ilgaz")){ilce_id="176";} 
			if(ilce_ad.matches("Korgun")){ilce_id="177";} 
			if(ilce_ad.matches("Kurşunlu")){ilce_id="178";} 
			if(ilce_ad.matches("Kızılırmak")){ilce_id="179";} 
			if(ilce_ad.matches("Merkez")){ilce_id="180";} 
			if(ilce_ad.matches("Orta")){ilce_id="181";} 
			if(ilce_ad.matches("Şabanözü")){ilce_id="184";} 
			if(ilce_ad.matches("Yapraklı")){ilce_id="182";} 
		}  
		// Example: ("Boğazkale", "19") returns "948" and ("Merkez", "19") returns "191".
		if(il_id.matches("19")){ //İl id Çorum ise
			if(ilce_ad.matches("Alaca")){ilce_id="185";} 
			// "Bayat" is also tested under il_id "3". ("Bayat", "3") returns "11" and ("Bayat",
			// "19") returns "186".
			if(ilce_ad.matches("Bayat")){ilce_id="186";} 
			if(ilce_ad.matches("Boğazkale")){ilce_id="948";} 
			if(ilce_ad.matches("Dodurga")){ilce_id="187";} 
			if(ilce_ad.matches("İskilip")){ilce_id="946";} 
			if(ilce_ad.matches("Kargı")){ilce_id="188";} 
			if(ilce_ad.matches("Laçin")){ilce_id="189";} 
			if(ilce_ad.matches("Mecitözü")){ilce_id="190";} 
			if(ilce_ad.matches("Merkez")){ilce_id="191";} 
			if(ilce_ad.matches("Oğuzlar")){ilce_id="947";} 
			if(ilce_ad.matches("Ortaköy")){ilce_id="192";} 
			if(ilce_ad.matches("Osmancık")){ilce_id="193";} 
			if(ilce_ad.matches("Sungurlu")){ilce_id="194";} 
			if(ilce_ad.matches("Uğurludağ")){ilce_id="195";} 
		}  
		// Example: ("Tavas", "20") returns "924" and ("Çal", "20") returns "210". "Çal" does not
		// match "Çameli", because the pattern must cover the whole input.
		if(il_id.matches("20")){ //İl id Denizli ise
			if(ilce_ad.matches("Acıpayam")){ilce_id="196";} 
			// This name sits out of alphabetical order, directly after the first entry. Test order
			// has no effect on the result, so ("Pamukkale", "20") returns "197" wherever the test
			// sits in the block.
			if(ilce_ad.matches("Pamukkale")){ilce_id="197";} 
			if(ilce_ad.matches("Babadağ")){ilce_id="198";} 
			if(ilce_ad.matches("Baklan")){ilce_id="199";} 
			if(ilce_ad.matches("Bekilli")){ilce_id="200";} 
			if(ilce_ad.matches("Beyağaç")){ilce_id="201";} 
			if(ilce_ad.matches("Bozkurt")){ilce_id="202";} 
			if(ilce_ad.matches("Buldan")){ilce_id="203";} 
			if(ilce_ad.matches("Çal")){ilce_id="210";} 
			if(ilce_ad.matches("Çameli")){ilce_id="211";} 
			if(ilce_ad.matches("Çardak")){ilce_id="212";} 
			if(ilce_ad.matches("Çivril")){ilce_id="213";} 
			if(ilce_ad.matches("Güney")){ilce_id="204";} 
			if(ilce_ad.matches("Honaz")){ilce_id="205";} 
			if(ilce_ad.matches("Kale")){ilce_id="206";} 
			if(ilce_ad.matches("Merkezefendi")){ilce_id="207";} 
			if(ilce_ad.matches("Sarayköy")){ilce_id="208";} 
			if(ilce_ad.matches("Serinhisar")){ilce_id="209";} 
			if(ilce_ad.matches("Tavas")){ilce_id="924";} 
		}  
		// Example: ("Sur", "21") returns "953". Short names like "Sur" cannot match longer inputs
		// that contain them, because matches is anchored at both ends.
		if(il_id.matches("21")){ //İl id Diyarbakır ise
			if(ilce_ad.matches("Bağlar")){ilce_id="214";} 
			if(ilce_ad.matches("Bismil")){ilce_id="215";} 
			if(ilce_ad.matches("Çermik")){ilce_id="227";} 
			if(ilce_ad.matches("Çüngüş")){ilce_id="228";} 
			if(ilce_ad.matches("Çınar")){ilce_id="229";} 
			if(ilce_ad.matches("Dicle")){ilce_id="216";} 
			if(ilce_ad.matches("Ergani")){ilce_id="217";} 
			if(ilce_ad.matches("Eğil")){ilce_id="218";} 
			if(ilce_ad.matches("Hani")){ilce_id="219";} 
			if(ilce_ad.matches("Hazro")){ilce_id="220";} 
			if(ilce_ad.matches("Kayapınar")){ilce_id="221";} 
			if(ilce_ad.matches("Kocaköy")){ilce_id="222";} 
			if(ilce_ad.matches("Kulp")){ilce_id="223";} 
			if(ilce_ad.matches("Lice")){ilce_id="224";} 
			if(ilce_ad.matches("Silvan")){ilce_id="225";} 
			if(ilce_ad.matches("Sur")){ilce_id="953";} 
			// "Yenişehir" is tested in three blocks. It gives "157" under "16", "226" under "21"
			// and "356" under "33".
			if(ilce_ad.matches("Yenişehir")){ilce_id="226";} 
		}  
		if(il_id.matches("22")){ //İl id Edirne ise
			if(ilce_ad.matches("Enez")){ilce_id="230";} 
			if(ilce_ad.matches("Havsa")){ilce_id="231";} 
			if(ilce_ad.matches("İpsala")){ilce_id="238";} 
			if(ilce_ad.matches("Keşan")){ilce_id="232";} 
			if(ilce_ad.matches("Lalapaşa")){ilce_id="233";} 
			if(ilce_ad.matches("Meriç")){ilce_id="234";} 
			if(ilce_ad.matches("Merkez")){ilce_id="235";} 
			if(ilce_ad.matches("Süloğlu")){ilce_id="236";} 
			if(ilce_ad.matches("Uzunköprü")){ilce_id="237";} 
		}  
		// Example: ("Keban", "23") returns "244" and ("Merkez", "23") returns "247".
		if(il_id.matches("23")){ //İl id Elazığ ise
			if(ilce_ad.matches("Alacakaya")){ilce_id="239";} 
			if(ilce_ad.matches("Arıcak")){ilce_id="240";} 
			if(ilce_ad.matches("Ağın")){ilce_id="241";} 
			if(ilce_ad.matches("Baskil")){ilce_id="242";} 
			if(ilce_ad.matches("Karakoçan")){ilce_id="243";} 
			if(ilce_ad.matches("Keban")){ilce_id="244";} 
			if(ilce_ad.matches("Kovancılar")){ilce_id="245";} 
			if(ilce_ad.matches("Maden")){ilce_id="246";} 
			if(ilce_ad.matches("Merkez")){ilce_id="247";} 
			if(ilce_ad.matches("Palu")){ilce_id="248";} 
			if(ilce_ad.matches("Sivrice")){ilce_id="249";} 
		}  
		// Example: ("Çayırlı", "24") returns "256" and ("Üzümlü", "24") returns "257".
		if(il_id.matches("24")){ //İl id Erzincan ise
			if(ilce_ad.matches("Çayırlı")){ilce_id="256";} 
			if(ilce_ad.matches("İliç")){ilce_id="258";} 
			if(ilce_ad.matches("Kemah")){ilce_id="250";} 
			if(ilce_ad.matches("Kemaliye")){ilce_id="251";} 
			if(ilce_ad.matches("Merkez")){ilce_id="252";} 
			if(ilce_ad.matches("Otlukbeli")){ilce_id="253";} 
			if(ilce_ad.matches("Refahiye")){ilce_id="254";} 
			if(ilce_ad.matches("Tercan")){ilce_id="255";} 
			if(ilce_ad.matches("Üzümlü")){ilce_id="257";} 
		}  
		// Example: ("Palandöken", "25") returns "922" and ("Aziziye", "25") returns "935", while
		// most other names here yield values in the 260s and 270s.
		if(il_id.matches("25")){ //İl id Erzurum ise
			if(ilce_ad.matches("Aşkale")){ilce_id="259";} 
			if(ilce_ad.matches("Aziziye")){ilce_id="935";} 
			if(ilce_ad.matches("Çat")){ilce_id="274";} 
			if(ilce_ad.matches("Horasan")){ilce_id="260";} 
			if(ilce_ad.matches("Hınıs")){ilce_id="261";} 
			if(ilce_ad.matches("İspir")){ilce_id="275";} 
			if(ilce_ad.matches("Karaçoban")){ilce_id="263";} 
			if(ilce_ad.matches("Karayazı")){ilce_id="262";} 
			if(ilce_ad.matches("Köprüköy")){ilce_id="264";} 
			if(ilce_ad.matches("Narman")){ilce_id="265";} 
			if(ilce_ad.matches("Oltu")){ilce_id="266";} 
			if(ilce_ad.matches("Olur")){ilce_id="267";} 
			if(ilce_ad.matches("Palandöken")){ilce_id="922";} 	
			if(ilce_ad.matches("Pasinler")){ilce_id="268";} 
			if(ilce_ad.matches("Pazaryolu")){ilce_id="269";} 
			if(ilce_ad.matches("Şenkaya")){ilce_id="276";} 
			if(ilce_ad.matches("Tekman")){ilce_id="270";} 
			if(ilce_ad.matches("Tortum")){ilce_id="271";} 
			if(ilce_ad.matches("Uzundere")){ilce_id="272";} 
			if(ilce_ad.matches("Yakutiye")){ilce_id="273";} 
		}  
		// Example: ("Odunpazarı", "26") returns "944" and ("Tepebaşı", "26") returns "943".
		if(il_id.matches("26")){ //İl id Eskişehir ise
			if(ilce_ad.matches("Alpu")){ilce_id="277";} 
			if(ilce_ad.matches("Beylikova")){ilce_id="278";} 
			if(ilce_ad.matches("Çifteler")){ilce_id="287";} 
			if(ilce_ad.matches("Günyüzü")){ilce_id="279";} 
			// Three letters, matched whole. "Han" accepts only "Han", so "Hani", which is tested
			// under il_id "21", cannot reach this line's code "280" even if passed with "26".
			if(ilce_ad.matches("Han")){ilce_id="280";} 
			if(ilce_ad.matches("İnönü")){ilce_id="288";} 
			if(ilce_ad.matches("Mahmudiye")){ilce_id="281";} 
			if(ilce_ad.matches("Mihalgazi")){ilce_id="282";} 
			if(ilce_ad.matches("Mihalıççık")){ilce_id="283";} 
			if(ilce_ad.matches("Odunpazarı")){ilce_id="944";} 
			if(ilce_ad.matches("Sarıcakaya")){ilce_id="284";} 
			if(ilce_ad.matches("Seyitgazi")){ilce_id="285";} 
			if(ilce_ad.matches("Sivrihisar")){ilce_id="286";} 
			if(ilce_ad.matches("Tepebaşı")){ilce_id="943";} 
		}  
		// Example: ("Şahinbey", "27") returns "296" and ("Nizip", "27") returns "291".
		if(il_id.matches("27")){ //İl id Gaziantep ise
			if(ilce_ad.matches("Araban")){ilce_id="289";} 
			if(ilce_ad.matches("İslahiye")){ilce_id="295";} 
			if(ilce_ad.matches("Karkamış")){ilce_id="290";} 
			if(ilce_ad.matches("Nizip")){ilce_id="291";} 
			if(ilce_ad.matches("Nurdağı")){ilce_id="292";} 
			if(ilce_ad.matches("Oğuzeli")){ilce_id="293";} 
			if(ilce_ad.matches("Şahinbey")){ilce_id="296";} 
			if(ilce_ad.matches("Şehitkamil")){ilce_id="297";} 
			if(ilce_ad.matches("Yavuzeli")){ilce_id="294";} 
		}  
		// The trailing comment has an extra space but does not affect matching. Example:
		// ("Görele", "28") returns "954" and ("Merkez", "28") returns "306".
		if(il_id.matches("28")){ //İl id  Giresun ise
			if(ilce_ad.matches("Alucra")){ilce_id="298";} 
			if(ilce_ad.matches("Bulancak")){ilce_id="299";} 
			if(ilce_ad.matches("Çamoluk")){ilce_id="310";} 
			if(ilce_ad.matches("Çanakçı")){ilce_id="311";} 
			if(ilce_ad.matches("Dereli")){ilce_id="300";} 
			if(ilce_ad.matches("Doğankent")){ilce_id="301";} 
			if(ilce_ad.matches("Espiye")){ilce_id="302";} 
			if(ilce_ad.matches("Eynesil")){ilce_id="303";} 
			if(ilce_ad.matches("Görele")){ilce_id="954";} 
			if(ilce_ad.matches("Güce")){ilce_id="304";} 
			if(ilce_ad.matches("Keşap")){ilce_id="305";} 
			if(ilce_ad.matches("Merkez")){ilce_id="306";} 
			if(ilce_ad.matches("Piraziz")){ilce_id="307";} 
			if(ilce_ad.matches("Şebinkarahisar")){ilce_id="312";} 
			if(ilce_ad.matches("Tirebolu")){ilce_id="308";} 
			if(ilce_ad.matches("Yağlıdere")){ilce_id="309";} 
		}  
		// Example: ("Torul", "29") returns "317" and the following "Şiran" returns "318".
		if(il_id.matches("29")){ //İl id Gümüşhane ise
			if(ilce_ad.matches("Kelkit")){ilce_id="313";} 
			if(ilce_ad.matches("Köse")){ilce_id="314";} 
			if(ilce_ad.matches("Kürtün")){ilce_id="315";} 
			if(ilce_ad.matches("Merkez")){ilce_id="316";} 
			if(ilce_ad.matches("Şiran")){ilce_id="318";} 
			if(ilce_ad.matches("Torul")){ilce_id="317";} 
		}  
		// The province with the fewest tests here after il_id "69". Example: ("Yüksekova", "30")
		// returns "320" and ("Merkez", "30") returns "319".
		if(il_id.matches("30")){ //İl id Hakkari ise
			if(ilce_ad.matches("Çukurca")){ilce_id="321";} 
			if(ilce_ad.matches("Merkez")){ilce_id="319";} 
			if(ilce_ad.matches("Şemdinli")){ilce_id="322";} 
			if(ilce_ad.matches("Yüksekova")){ilce_id="320";} 
		}  
		// This block has no "Merkez" test, so ("Merkez", "31") returns "0". Example: ("Antakya",
		// "31") returns "958".
		if(il_id.matches("31")){ //İl id Hatay ise
			if(ilce_ad.matches("Altınözü")){ilce_id="323";} 
			if(ilce_ad.matches("Antakya")){ilce_id="958";} 
			if(ilce_ad.matches("Arsuz")){ilce_id="961";} 
			if(ilce_ad.matches("Belen")){ilce_id="895";} 
			if(ilce_ad.matches("Defne")){ilce_id="959";} 
			if(ilce_ad.matches("Dörtyol")){ilce_id="324";} 
			if(ilce_ad.matches("Erzin")){ilce_id="325";} 
			if(ilce_ad.matches("Hassa")){ilce_id="326";} 
			if(ilce_ad.matches("İskenderun")){ilce_id="960";} 
			if(ilce_ad.matches("Kırıkhan")){ilce_id="328";} 
			if(ilce_ad.matches("Kumlu")){ilce_id="327";} 
			if(ilce_ad.matches("Reyhanlı")){ilce_id="330";} 
			// Placed after "Reyhanlı" rather than in alphabetical order. Order does not matter to
			// the result: ("Payas", "31") returns "966".
			if(ilce_ad.matches("Payas")){ilce_id="966";} 
			if(ilce_ad.matches("Samandağı")){ilce_id="331";} 
			if(ilce_ad.matches("Yayladağı")){ilce_id="332";} 
		}  
		// Example: ("Eğirdir", "32") returns "335" and ("Merkez", "32") returns "339".
		if(il_id.matches("32")){ //İl id Isparta ise
			if(ilce_ad.matches("Aksu")){ilce_id="333";} 
			if(ilce_ad.matches("Atabey")){ilce_id="334";} 
			if(ilce_ad.matches("Eğirdir")){ilce_id="335";} 
			if(ilce_ad.matches("Gelendost")){ilce_id="336";} 
			// "Gönen" is also tested under il_id "10". ("Gönen", "10") returns "98" and ("Gönen",
			// "32") returns "337".
			if(ilce_ad.matches("Gönen")){ilce_id="337";} 
			if(ilce_ad.matches("Keçiborlu")){ilce_id="338";} 
			if(ilce_ad.matches("Merkez")){ilce_id="339";} 
			if(ilce_ad.matches("Senirkent")){ilce_id="340";} 
			if(ilce_ad.matches("Sütçüler")){ilce_id="341";} 
			if(ilce_ad.matches("Şarkikaraağaç")){ilce_id="345";} 
			if(ilce_ad.matches("Uluborlu")){ilce_id="342";} 
			if(ilce_ad.matches("Yalvaç")){ilce_id="343";} 
			if(ilce_ad.matches("Yenişarbademli")){ilce_id="344";} 
		}  
		// Example: ("Tarsus", "33") returns "889" and ("Mezitli", "33") returns "352". This block
		// has no "Merkez" test, so that name returns "0".
		if(il_id.matches("33")){ //İl id Mersin ise
			if(ilce_ad.matches("Akdeniz")){ilce_id="346";} 
			if(ilce_ad.matches("Anamur")){ilce_id="347";} 
			if(ilce_ad.matches("Aydıncık")){ilce_id="348";} 
			if(ilce_ad.matches("Bozyazı")){ilce_id="349";} 
			if(ilce_ad.matches("Çamlıyayla")){ilce_id="357";} 
			if(ilce_ad.matches("Erdemli")){ilce_id="350";} 
			if(ilce_ad.matches("Gülnar")){ilce_id="351";} 
			if(ilce_ad.matches("Mezitli")){ilce_id="352";} 
			if(ilce_ad.matches("Mut")){ilce_id="353";} 
			if(ilce_ad.matches("Silifke")){ilce_id="354";} 
			if(ilce_ad.matches("Tarsus")){ilce_id="889";} 
			if(ilce_ad.matches("Toroslar")){ilce_id="355";} 
			if(ilce_ad.matches("Yenişehir")){ilce_id="356";} 
		}  
		// Example: ("Kadıköy", "34") returns "378" and ("Şişli", "34") returns "396". The same
		// names under any other il_id return "0", because only the block whose literal equals
		// il_id is searched.
		if(il_id.matches("34")){ //İl id İstanbul ise
			if(ilce_ad.matches("Adalar")){ilce_id="358";} 
			if(ilce_ad.matches("Arnavutköy")){ilce_id="359";} 
			if(ilce_ad.matches("Ataşehir")){ilce_id="360";} 
			if(ilce_ad.matches("Avcılar")){ilce_id="361";} 
			if(ilce_ad.matches("Bağcılar")){ilce_id="365";} 
			if(ilce_ad.matches("Bahçelievler")){ilce_id="362";} 
			if(ilce_ad.matches("Bakırköy")){ilce_id="363";} 
			if(ilce_ad.matches("Başakşehir")){ilce_id="366";} 
			if(ilce_ad.matches("Bayrampaşa")){ilce_id="364";} 
			if(ilce_ad.matches("Beşiktaş")){ilce_id="370";} 
			if(ilce_ad.matches("Beykoz")){ilce_id="367";} 
			if(ilce_ad.matches("Beylikdüzü")){ilce_id="368";} 
			if(ilce_ad.matches("Beyoğlu")){ilce_id="369";} 
			if(ilce_ad.matches("Büyükçekmece")){ilce_id="371";} 
			if(ilce_ad.matches("Çatalca")){ilce_id="391";} 
			if(ilce_ad.matches("Çekmeköy")){ilce_id="392";} 
			if(ilce_ad.matches("Esenler")){ilce_id="372";} 
			if(ilce_ad.matches("Esenyurt")){ilce_id="373";} 
			if(ilce_ad.matches("Eyüp")){ilce_id="374";} 
			if(ilce_ad.matches("Fatih")){ilce_id="375";} 
			if(ilce_ad.matches("Gaziosmanpaşa")){ilce_id="376";} 
			if(ilce_ad.matches("Güngören")){ilce_id="377";} 
			if(ilce_ad.matches("Kadıköy")){ilce_id="378";} 
			if(ilce_ad.matches("Kartal")){ilce_id="379";} 
			if(ilce_ad.matches("Kağıthane")){ilce_id="380";} 
			if(ilce_ad.matches("Küçükçekmece")){ilce_id="381";} 
			if(ilce_ad.matches("Maltepe")){ilce_id="382";} 
			if(ilce_ad.matches("Pendik")){ilce_id="383";} 
			if(ilce_ad.matches("Sancaktepe")){ilce_id="384";} 
			if(ilce_ad.matches("Sarıyer")){ilce_id="385";} 
			if(ilce_ad.matches("Silivri")){ilce_id="386";} 
			if(ilce_ad.matches("Sultanbeyli")){ilce_id="387";} 
			if(ilce_ad.matches("Sultangazi")){ilce_id="388";} 
			if(ilce_ad.matches("Şile")){ilce_id="395";} 
			if(ilce_ad.matches("Şişli")){ilce_id="396";} 
			if(ilce_ad.matches("Tuzla")){ilce_id="389";} 
			if(ilce_ad.matches("Ümraniye")){ilce_id="393";} 
			if(ilce_ad.matches("Üsküdar")){ilce_id="394";} 
			if(ilce_ad.matches("Zeytinburnu")){ilce_id="390";} 
		}  
		// Example: ("Konak", "35") returns "839" and ("Urla", "35") returns "822". This block has
		// no "Merkez" test.
		if(il_id.matches("35")){ //İl id İzmir ise
			if(ilce_ad.matches("Aliağa")){ilce_id="849";} 
			if(ilce_ad.matches("Balçova")){ilce_id="829";} 
			if(ilce_ad.matches("Bayındır")){ilce_id="923";} 
			if(ilce_ad.matches("Bayraklı")){ilce_id="841";} 
			if(ilce_ad.matches("Bergama")){ilce_id="844";} 
			if(ilce_ad.matches("Beydağ")){ilce_id="834";} 
			if(ilce_ad.matches("Bornova")){ilce_id="838";} 
			if(ilce_ad.matches("Buca")){ilce_id="837";} 
			if(ilce_ad.matches("Çeşme")){ilce_id="821";} 
			if(ilce_ad.matches("Çiğli")){ilce_id="843";}
			if(ilce_ad.matches("Dikili")){ilce_id="845";} 
			if(ilce_ad.matches("Foça")){ilce_id="848";} 
			if(ilce_ad.matches("Gaziemir")){ilce_id="830";} 
			if(ilce_ad.matches("Güzelbahçe")){ilce_id="823";} 
			if(ilce_ad.matches("Karabağlar")){ilce_id="828";} 
			if(ilce_ad.matches("Karaburun")){ilce_id="827";} 
			if(ilce_ad.matches("Karşıyaka")){ilce_id="842";} 
			if(ilce_ad.matches("Kemalpaşa")){ilce_id="840";} 
			if(ilce_ad.matches("Kiraz")){ilce_id="835";} 
			if(ilce_ad.matches("Kınık")){ilce_id="846";} 
			if(ilce_ad.matches("Konak")){ilce_id="839";} 
			if(ilce_ad.matches("Menemen")){ilce_id="847";} 
			if(ilce_ad.matches("Menderes")){ilce_id="826";} 
			if(ilce_ad.matches("Narlıdere")){ilce_id="825";} 
			if(ilce_ad.matches("Ödemiş")){ilce_id="836";} 
			if(ilce_ad.matches("Seferihisar")){ilce_id="824";} 
			if(ilce_ad.matches("Selçuk")){ilce_id="832";} 
			if(ilce_ad.matches("Torbalı")){ilce_id="831";} 
			if(ilce_ad.matches("Tire")){ilce_id="833";} 
			if(ilce_ad.matches("Urla")){ilce_id="822";} 
		}  
		// Example: ("Sarıkamış", "36") returns "402" and ("Merkez", "36") returns "401".
		if(il_id.matches("36")){ //İl id Kars ise
			if(ilce_ad.matches("Akyaka")){ilce_id="397";} 
			if(ilce_ad.matches("Arpaçay")){ilce_id="398";} 
			if(ilce_ad.matches("Digor")){ilce_id="399";} 
			if(ilce_ad.matches("Kağızman")){ilce_id="400";} 
			if(ilce_ad.matches("Merkez")){ilce_id="401";} 
			if(ilce_ad.matches("Sarıkamış")){ilce_id="402";} 
			if(ilce_ad.matches("Selim")){ilce_id="403";} 
			if(ilce_ad.matches("Susuz")){ilce_id="404";} 
		}  
		// "Bozkurt" in this block yields "409", while the same name under il_id "20" yields "202".
		if(il_id.matches("37")){ //İl id Kastamonu ise
			if(ilce_ad.matches("Abana")){ilce_id="405";} 
			if(ilce_ad.matches("Araç")){ilce_id="406";} 
			if(ilce_ad.matches("Azdavay")){ilce_id="407";} 
			if(ilce_ad.matches("Ağlı")){ilce_id="408";} 
			if(ilce_ad.matches("Bozkurt")){ilce_id="409";} 
			if(ilce_ad.matches("Cide")){ilce_id="410";} 
			if(ilce_ad.matches("Çatalzeytin")){ilce_id="421";} 
			if(ilce_ad.matches("Daday")){ilce_id="411";} 
			if(ilce_ad.matches("Devrekani")){ilce_id="412";} 
			if(ilce_ad.matches("Doğanyurt")){ilce_id="413";} 
			if(ilce_ad.matches("Hanönü")){ilce_id="414";} 
			if(ilce_ad.matches("İhsangazi")){ilce_id="422";} 
			if(ilce_ad.matches("İnebolu")){ilce_id="423";} 
			if(ilce_ad.matches("Küre")){ilce_id="415";} 
			if(ilce_ad.matches("Merkez")){ilce_id="416";} 
			// "Pınarbaşı" is also tested under il_id "38". ("Pınarbaşı", "37") returns "417" and
			// ("Pınarbaşı", "38") returns "429".
			if(ilce_ad.matches("Pınarbaşı")){ilce_id="417";} 
			if(ilce_ad.matches("Seydiler")){ilce_id="418";} 
			if(ilce_ad.matches("Şenpınar")){ilce_id="424";} 
			if(ilce_ad.matches("Taşköprü")){ilce_id="419";} 
			if(ilce_ad.matches("Tosya")){ilce_id="420";} 
		}  
		// Example: ("Melikgazi", "38") returns "933" and ("Yahyalı", "38") returns "882".
		if(il_id.matches("38")){ //İl id Kayseri ise
			if(ilce_ad.matches("Akkışla")){ilce_id="425";} 
			if(ilce_ad.matches("Bünyan")){ilce_id="426";} 
			if(ilce_ad.matches("Develi")){ilce_id="427";} 
			if(ilce_ad.matches("Felahiye")){ilce_id="428";} 
			if(ilce_ad.matches("Hacılar")){ilce_id="929";} 	
			if(ilce_ad.matches("İncesu")){ilce_id="932";} 
			if(ilce_ad.matches("Kocasinan")){ilce_id="930";} 
			if(ilce_ad.matches("Melikgazi")){ilce_id="933";} 
			if(ilce_ad.matches("Özvatan")){ilce_id="434";} 
			if(ilce_ad.matches("Pınarbaşı")){ilce_id="429";} 
			if(ilce_ad.matches("Sarıoğlan")){ilce_id="430";} 
			if(ilce_ad.matches("Sarız")){ilce_id="431";} 
			if(ilce_ad.matches("Talas")){ilce_id="931";} 
			if(ilce_ad.matches("Tomarza")){ilce_id="432";} 
			if(ilce_ad.matches("Yahyalı")){ilce_id="882";} 
			if(ilce_ad.matches("Yeşilhisar")){ilce_id="433";} 
		}  
		// Example: ("Lüleburgaz", "39") returns "438" and ("Vize", "39") returns "442".
		if(il_id.matches("39")){ //İl id Kırklareli ise
			if(ilce_ad.matches("Babaeski")){ilce_id="435";} 
			if(ilce_ad.matches("Demirköy")){ilce_id="436";} 
			if(ilce_ad.matches("Kofçaz")){ilce_id="437";} 
			if(ilce_ad.matches("Lüleburgaz")){ilce_id="438";} 
			if(ilce_ad.matches("Merkez")){ilce_id="439";} 
			if(ilce_ad.matches("Pehlivanköy")){ilce_id="440";} 
			if(ilce_ad.matches("Pınarhisar")){ilce_id="441";} 
			if(ilce_ad.matches("Vize")){ilce_id="442";}
		}
		// Example: ("Kaman", "40") returns "866" and ("Mucur", "40") returns "446".
		if(il_id.matches("40")){ //İl id Kırşehir ise
			if(ilce_ad.matches("Akçakent")){ilce_id="443";} 
			if(ilce_ad.matches("Akpınar")){ilce_id="952";} 
			if(ilce_ad.matches("Boztepe")){ilce_id="444";} 
			if(ilce_ad.matches("Çiçekdağı")){ilce_id="447";} 
			if(ilce_ad.matches("Kaman")){ilce_id="866";} 
			if(ilce_ad.matches("Merkez")){ilce_id="445";} 
			if(ilce_ad.matches("Mucur")){ilce_id="446";}
		}  
		// This block has no "Merkez" test, so ("Merkez", "41") returns "0". Example: ("İzmit",
		// "41") returns "908".
		if(il_id.matches("41")){ //İl id Kocaeli ise
			if(ilce_ad.matches("Başiskele")){ilce_id="906";} 
			if(ilce_ad.matches("Çayırova")){ilce_id="910";} 
			if(ilce_ad.matches("Darıca")){ilce_id="899";} 
			if(ilce_ad.matches("Derince")){ilce_id="903";} 
			if(ilce_ad.matches("Dilovası")){ilce_id="901";} 
			if(ilce_ad.matches("Gebze")){ilce_id="909";} 
			if(ilce_ad.matches("Gölcük")){ilce_id="905";} 
			if(ilce_ad.matches("İzmit")){ilce_id="908";} 
			if(ilce_ad.matches("Kandıra")){ilce_id="900";} 
			if(ilce_ad.matches("Karamürsel")){ilce_id="904";} 
			if(ilce_ad.matches("Kartepe")){ilce_id="907";} 
			if(ilce_ad.matches("Körfez")){ilce_id="902";} 
		}  
		// Example: ("Selçuklu", "42") returns "471" and ("Çumra", "42") returns "478".
		if(il_id.matches("42")){ //İl id Konya ise
			if(ilce_ad.matches("Ahırlı")){ilce_id="448";} 
			if(ilce_ad.matches("Akören")){ilce_id="449";} 
			if(ilce_ad.matches("Akşehir")){ilce_id="450";} 
			if(ilce_ad.matches("Altınekin")){ilce_id="451";} 
			if(ilce_ad.matches("Beyşehir")){ilce_id="452";} 
			if(ilce_ad.matches("Bozkır")){ilce_id="453";} 
			if(ilce_ad.matches("Cihanbeyli")){ilce_id="454";} 
			if(ilce_ad.matches("Çeltik")){ilce_id="477";} 
			if(ilce_ad.matches("Çumra")){ilce_id="478";} 
			if(ilce_ad.matches("Derbent")){ilce_id="455";} 
			if(ilce_ad.matches("Derebucak")){ilce_id="456";} 
			if(ilce_ad.matches("Doğanhisar")){ilce_id="457";} 
			if(ilce_ad.matches("Emirgazi")){ilce_id="458";} 
			// "Ereğli" is also tested under il_id "67". ("Ereğli", "42") returns "459" and
			// ("Ereğli", "67") returns "747".
			if(ilce_ad.matches("Ereğli")){ilce_id="459";} 
			if(ilce_ad.matches("Güneysınır")){ilce_id="460";} 
			if(ilce_ad.matches("Hadim")){ilce_id="461";} 
			if(ilce_ad.matches("Halkapınar")){ilce_id="462";} 
			if(ilce_ad.matches("Hüyük")){ilce_id="463";} 
			if(ilce_ad.matches("Ilgın")){ilce_id="464";} 
			if(ilce_ad.matches("Kadınhanı")){ilce_id="465";} 
			if(ilce_ad.matches("Karapınar")){ilce_id="466";} 
			if(ilce_ad.matches("Karatay")){ilce_id="467";} 
			if(ilce_ad.matches("Kulu")){ilce_id="468";} 
			if(ilce_ad.matches("Meram")){ilce_id="469";} 
			if(ilce_ad.matches("Sarayönü")){ilce_id="470";} 
			if(ilce_ad.matches("Selçuklu")){ilce_id="471";} 
			if(ilce_ad.matches("Seydişehir")){ilce_id="472";} 
			if(ilce_ad.matches("Taşkent")){ilce_id="473";} 
			if(ilce_ad.matches("Tuzlukçu")){ilce_id="474";} 
			if(ilce_ad.matches("Yalıhüyük")){ilce_id="475";} 
			if(ilce_ad.matches("Yunak")){ilce_id="476";}
		}  
		// Example: ("Tavşanlı", "43") returns "489" and ("Şaphane", "43") returns "491".
		if(il_id.matches("43")){ //İl id Kütahya ise
			if(ilce_ad.matches("Altıntaş")){ilce_id="479";} 
			if(ilce_ad.matches("Aslanapa")){ilce_id="480";} 
			if(ilce_ad.matches("Çavdarhisar")){ilce_id="490";} 
			if(ilce_ad.matches("Domaniç")){ilce_id="481";} 
			if(ilce_ad.matches("Dumlupınar")){ilce_id="482";} 
			if(ilce_ad.matches("Emet")){ilce_id="483";} 
			if(ilce_ad.matches("Gediz")){ilce_id="484";} 
			if(ilce_ad.matches("Hisarcık")){ilce_id="485";} 
			if(ilce_ad.matches("Merkez")){ilce_id="486";} 
			if(ilce_ad.matches("Pazarlar")){ilce_id="487";} 
			if(ilce_ad.matches("Simav")){ilce_id="488";} 
			if(ilce_ad.matches("Şaphane")){ilce_id="491";} 
			if(ilce_ad.matches("Tavşanlı")){ilce_id="489";}
		}  
		// "Yeşilyurt" here returns "505", while under il_id "60" it returns "675". "Kale" here
		// returns "500" and under "20" it returns "206".
		if(il_id.matches("44")){ //İl id Malatya ise
			if(ilce_ad.matches("Akçadağ")){ilce_id="492";} 
			if(ilce_ad.matches("Arapgir")){ilce_id="493";} 
			if(ilce_ad.matches("Arguvan")){ilce_id="494";} 
			if(ilce_ad.matches("Battalgazi")){ilce_id="495";} 
			if(ilce_ad.matches("Darende")){ilce_id="496";} 
			if(ilce_ad.matches("Doğanyol")){ilce_id="497";} 
			if(ilce_ad.matches("Doğanşehir")){ilce_id="498";} 
			if(ilce_ad.matches("Hekimhan")){ilce_id="499";} 
			if(ilce_ad.matches("Kale")){ilce_id="500";} 
			if(ilce_ad.matches("Kuluncak")){ilce_id="501";} 
			if(ilce_ad.matches("Pütürge")){ilce_id="503";} 
			if(ilce_ad.matches("Yazıhan")){ilce_id="504";} 
			if(ilce_ad.matches("Yeşilyurt")){ilce_id="505";}
		}  
		// This block has no "Merkez" test. Example: ("Turgutlu", "45") returns "820" and
		// ("Yunusemre", "45") returns "962".
		if(il_id.matches("45")){ //İl id Manisa ise
			if(ilce_ad.matches("Ahmetli")){ilce_id="506";}
			if(ilce_ad.matches("Akhisar")){ilce_id="507";}
			if(ilce_ad.matches("Alaşehir")){ilce_id="508";}
			if(ilce_ad.matches("Demirci")){ilce_id="509";}
			if(ilce_ad.matches("Gölmarmara")){ilce_id="510";}
			if(ilce_ad.matches("Gördes")){ilce_id="511";}
			if(ilce_ad.matches("Kula")){ilce_id="512";}
			if(ilce_ad.matches("Köprübaşı")){ilce_id="513";}
			if(ilce_ad.matches("Kırkağaç")){ilce_id="514";}
			if(ilce_ad.matches("Salihli")){ilce_id="515";}
			if(ilce_ad.matches("Saruhanlı")){ilce_id="516";}
			if(ilce_ad.matches("Sarıgöl")){ilce_id="517";}
			if(ilce_ad.matches("Selendi")){ilce_id="518";}
			if(ilce_ad.matches("Soma")){ilce_id="519";}
			if(ilce_ad.matches("Şehzadeler")){ilce_id="963";}
			if(ilce_ad.matches("Turgutlu")){ilce_id="820";}
			if(ilce_ad.matches("Yunusemre")){ilce_id="962";}
		}  
		// Example: ("Dulkadiroğlu", "46") returns "965" and ("Merkez", "46") returns "523".
		if(il_id.matches("46")){ //İl id Kahramanmaraş ise
			if(ilce_ad.matches("Afşin")){ilce_id="520";} 
			if(ilce_ad.matches("Andırın")){ilce_id="873";} 
			if(ilce_ad.matches("Çağlayancerit")){ilce_id="957";} 
			if(ilce_ad.matches("Dulkadiroğlu")){ilce_id="965";}
			if(ilce_ad.matches("Ekinözü")){ilce_id="521";} 
			if(ilce_ad.matches("Elbistan")){ilce_id="522";} 
			if(ilce_ad.matches("Göksun")){ilce_id="878";} 
			if(ilce_ad.matches("Merkez")){ilce_id="523";} 
			if(ilce_ad.matches("Nurhak")){ilce_id="524";} 
			if(ilce_ad.matches("Pazarcık")){ilce_id="525";} 
			if(ilce_ad.matches("Türkoğlu")){ilce_id="871";}
		}  
		// Example: ("Artuklu", "47") returns "876" and ("Ömerli", "47") returns "533".
		if(il_id.matches("47")){ //İl id Mardin ise
			if(ilce_ad.matches("Artuklu")){ilce_id="876";}  //Artuklu
			if(ilce_ad.matches("Dargeçit")){ilce_id="526";} 
			if(ilce_ad.matches("Derik")){ilce_id="527";} 
			if(ilce_ad.matches("Kızıltepe")){ilce_id="877";} 
			if(ilce_ad.matches("Mazıdağı")){ilce_id="528";} 
			if(ilce_ad.matches("Midyat")){ilce_id="529";} 
			if(ilce_ad.matches("Nusaybin")){ilce_id="530";} 
			if(ilce_ad.matches("Ömerli")){ilce_id="533";} 
			if(ilce_ad.matches("Savur")){ilce_id="531";} 
			if(ilce_ad.matches("Yeşilli")){ilce_id="532";} 
		}  
		// Example: ("Bodrum", "48") returns "534" and ("Menteşe", "48") returns "541".
		if(il_id.matches("48")){ //İl id Muğla ise
			if(ilce_ad.matches("Bodrum")){ilce_id="534";} 
			if(ilce_ad.matches("Dalaman")){ilce_id="535";} 
			if(ilce_ad.matches("Datça")){ilce_id="536";} 
			if(ilce_ad.matches("Fethiye")){ilce_id="537";} 
			// A separate key from "Fethiye". Because the match is whole-string, "Fethiye" never
			// matches this pattern and "Fethiye1" never matches the previous one, so they yield
			// "537" and "971" respectively.
			if(ilce_ad.matches("Fethiye1")){ilce_id="971";}
			if(ilce_ad.matches("Kavaklıdere")){ilce_id="538";} 
			if(ilce_ad.matches("Köyceğiz")){ilce_id="539";} 
			if(ilce_ad.matches("Marmaris")){ilce_id="540";} 
			if(ilce_ad.matches("Menteşe")){ilce_id="541";} 	
			if(ilce_ad.matches("Milas")){ilce_id="542";} 
			if(ilce_ad.matches("Ortaca")){ilce_id="543";} 
			if(ilce_ad.matches("Seydikemer")){ilce_id="972";} 
			if(ilce_ad.matches("Ula")){ilce_id="544";} 
			if(ilce_ad.matches("Yatağan")){ilce_id="545";} 
		}  
		// Example: ("Malazgirt", "49") returns "549" and ("Varto", "49") returns "551".
		if(il_id.matches("49")){ //İl id Muş ise
			if(ilce_ad.matches("Bulanık")){ilce_id="546";} 
			if(ilce_ad.matches("Hasköy")){ilce_id="547";} 
			if(ilce_ad.matches("Korkut")){ilce_id="548";} 
			if(ilce_ad.matches("Malazgirt")){ilce_id="549";} 
			if(ilce_ad.matches("Merkez")){ilce_id="550";} 
			if(ilce_ad.matches("Varto")){ilce_id="551";} 
		}  
		// Example: ("Ürgüp", "50") returns "928" and ("Avanos", "50") returns "553".
		if(il_id.matches("50")){ //İl id Nevşehir ise
			if(ilce_ad.matches("Acıgöl")){ilce_id="552";} 
			if(ilce_ad.matches("Avanos")){ilce_id="553";} 
			if(ilce_ad.matches("Derinkuyu")){ilce_id="554";} 
			if(ilce_ad.matches("Gülşehir")){ilce_id="555";} 
			if(ilce_ad.matches("Hacıbektaş")){ilce_id="556";} 
			if(ilce_ad.matches("Kozaklı")){ilce_id="557";} 
			if(ilce_ad.matches("Merkez")){ilce_id="558";} 	
			if(ilce_ad.matches("Ürgüp")){ilce_id="928";} 
		}  
		if(il_id.matches("51")){ //İl id Niğde ise
			if(ilce_ad.matches("Altunhisar")){ilce_id="559";} 
			// Example: ("Bor", "51") returns "560". The pattern accepts only that exact
			// three-letter input.
			if(ilce_ad.matches("Bor")){ilce_id="560";} 
			if(ilce_ad.matches("Çamardı")){ilce_id="563";} 
			if(ilce_ad.matches("Çiftlik")){ilce_id="564";} 
			if(ilce_ad.matches("Merkez")){ilce_id="561";} 
			if(ilce_ad.matches("Ulukışla")){ilce_id="562";} 
		}  
		// Example: ("Altınordu", "52") returns "896" and ("Ünye", "52") returns "580". "Ulubey"
		// gives "576" here and "718" under il_id "64".
		if(il_id.matches("52")){ //İl id Ordu ise
			if(ilce_ad.matches("Akkuş")){ilce_id="565";} 
			if(ilce_ad.matches("Altınordu")){ilce_id="896";} 
			if(ilce_ad.matches("Aybastı")){ilce_id="566";} 
			if(ilce_ad.matches("Çamaş")){ilce_id="577";} 
			if(ilce_ad.matches("Çatalpınar")){ilce_id="578";} 
			if(ilce_ad.matches("Çaybaşı")){ilce_id="579";} 
			if(ilce_ad.matches("Fatsa")){ilce_id="567";} 
			if(ilce_ad.matches("Gölköy")){ilce_id="568";} 
			if(ilce_ad.matches("Gülyalı")){ilce_id="897";} 
			if(ilce_ad.matches("Gürgentepe")){ilce_id="569";} 
			if(ilce_ad.matches("İkizce")){ilce_id="581";} 
			if(ilce_ad.matches("Kabadüz")){ilce_id="570";} 
			if(ilce_ad.matches("Kabataş")){ilce_id="571";} 	
			if(ilce_ad.matches("Korgan")){ilce_id="572";} 
			if(ilce_ad.matches("Kumru")){ilce_id="573";} 
			if(ilce_ad.matches("Mesudiye")){ilce_id="574";} 
			if(ilce_ad.matches("Perşembe")){ilce_id="575";} 
			if(ilce_ad.matches("Ulubey")){ilce_id="576";} 
			if(ilce_ad.matches("Ünye")){ilce_id="580";} 
		}  
		// Example: ("Çayeli", "53") returns "590". "Pazar" gives "588" here and "671" under il_id
		// "60".
		if(il_id.matches("53")){ //İl id Rize ise
			if(ilce_ad.matches("Ardeşen")){ilce_id="582";} 
			if(ilce_ad.matches("Çamlıhemşin")){ilce_id="589";} 
			if(ilce_ad.matches("Çayeli")){ilce_id="590";} 
			if(ilce_ad.matches("Derepazarı")){ilce_id="955";} 
			if(ilce_ad.matches("Fındıklı")){ilce_id="583";} 
			if(ilce_ad.matches("Güneysu")){ilce_id="584";}
			if(ilce_ad.matches("Hemşin")){ilce_id="585";}
			if(ilce_ad.matches("İkizdere")){ilce_id="591";}
			if(ilce_ad.matches("İyidere")){ilce_id="592";}
			if(ilce_ad.matches("Kalkandere")){ilce_id="586";}
			if(ilce_ad.matches("Merkez")){ilce_id="587";}
			if(ilce_ad.matches("Pazar")){ilce_id="588";}
		}  
		// Example: ("Adapazarı", "54") returns "593" and ("Karasu", "54") returns "936".
		if(il_id.matches("54")){ //İl id Sakarya ise
			if(ilce_ad.matches("Adapazarı")){ilce_id="593";} 
			if(ilce_ad.matches("Akyazı")){ilce_id="594";} 
			if(ilce_ad.matches("Arifiye")){ilce_id="595";} 
			if(ilce_ad.matches("Erenler")){ilce_id="925";} 
			if(ilce_ad.matches("Ferizli")){ilce_id="596";} 
			if(ilce_ad.matches("Geyve")){ilce_id="597";} 
			if(ilce_ad.matches("Hendek")){ilce_id="598";} 
			if(ilce_ad.matches("Karasu")){ilce_id="936";} 	
			if(ilce_ad.matches("Karapürçek")){ilce_id="599";} 
			if(ilce_ad.matches("Kaynarca")){ilce_id="600";} 
			if(ilce_ad.matches("Kocaali")){ilce_id="601";} 
			if(ilce_ad.matches("Pamukova")){ilce_id="602";} 
			if(ilce_ad.matches("Sapanca")){ilce_id="603";} 
			if(ilce_ad.matches("Serdivan")){ilce_id="604";} 
			if(ilce_ad.matches("Söğütlü")){ilce_id="605";} 
			if(ilce_ad.matches("Taraklı")){ilce_id="606";} 
		}  
		// Example: ("İlkadım", "55") returns "940" and ("Bafra", "55") returns "611". This block
		// has no "Merkez" test.
		if(il_id.matches("55")){ //İl id Samsun ise
			if(ilce_ad.matches("Alaçam")){ilce_id="607";} 
			if(ilce_ad.matches("Asarcık")){ilce_id="608";} 
			if(ilce_ad.matches("Atakum")){ilce_id="609";} 
			if(ilce_ad.matches("Ayvacık")){ilce_id="610";}
			if(ilce_ad.matches("Bafra")){ilce_id="611";} 
			if(ilce_ad.matches("Canik")){ilce_id="612";} 
			if(ilce_ad.matches("Çarşamba")){ilce_id="622";} 
			if(ilce_ad.matches("Havza")){ilce_id="613";} 
			if(ilce_ad.matches("İlkadım")){ilce_id="940";} 
			if(ilce_ad.matches("Kavak")){ilce_id="614";} 
			if(ilce_ad.matches("Ladik")){ilce_id="615";} 
			if(ilce_ad.matches("Ondokuzmayıs")){ilce_id="616";} 
			if(ilce_ad.matches("Salıpazarı")){ilce_id="617";} 
			if(ilce_ad.matches("Tekkeköy")){ilce_id="618";}
			if(ilce_ad.matches("Terme")){ilce_id="619";}
			if(ilce_ad.matches("Vezirköprü")){ilce_id="620";}
			if(ilce_ad.matches("Yakakent")){ilce_id="621";}
		}  
		// Trace for ("Aydınlar(Tillo)", "56"), the exact entry the list method adds: the escaped
		// pattern accepts the parentheses literally and "623" is returned. Unescaped, the
		// parentheses would form a group, the pattern would accept "AydınlarTillo" instead, and
		// the listed entry would fall through to "0".
		if(il_id.matches("56")){ //İl id Siirt ise
			// parentheses escaped so the listed name matches literally
			if(ilce_ad.matches("Aydınlar\\(Tillo\\)")){ilce_id="623";} 
			if(ilce_ad.matches("Baykan")){ilce_id="624";} 
			if(ilce_ad.matches("Eruh")){ilce_id="625";} 
			if(ilce_ad.matches("Kurtalan")){ilce_id="626";} 
			if(ilce_ad.matches("Merkez")){ilce_id="627";} 
			if(ilce_ad.matches("Pervari")){ilce_id="628";} 
			if(ilce_ad.matches("Şirvan")){ilce_id="629";}
		}  
		// Example: ("Boyabat", "57") returns "631" and ("Merkez", "57") returns "636".
		if(il_id.matches("57")){ //İl id Sinop ise
			if(ilce_ad.matches("Ayancık")){ilce_id="630";} 
			if(ilce_ad.matches("Boyabat")){ilce_id="631";} 
			if(ilce_ad.matches("Dikmen")){ilce_id="632";} 
			if(ilce_ad.matches("Durağan")){ilce_id="633";} 
			if(ilce_ad.matches("Erfelek")){ilce_id="634";} 
			if(ilce_ad.matches("Gerze")){ilce_id="635";} 
			if(ilce_ad.matches("Merkez")){ilce_id="636";} 		
			if(ilce_ad.matches("Saraydüzü")){ilce_id="637";} 
			if(ilce_ad.matches("Türkeli")){ilce_id="638";} 
		}  
		// Example: ("Divriği", "58") returns "641" and ("Şarkışla", "58") returns "655".
		if(il_id.matches("58")){ //İl id Sivas ise
			if(ilce_ad.matches("Akıncılar")){ilce_id="639";} 
			if(ilce_ad.matches("Altınyayla")){ilce_id="640";} 
			if(ilce_ad.matches("Divriği")){ilce_id="641";} 
			if(ilce_ad.matches("Doğanşar")){ilce_id="642";} 
			if(ilce_ad.matches("Gemerek")){ilce_id="643";} 
			if(ilce_ad.matches("Gölova")){ilce_id="644";} 
			if(ilce_ad.matches("Gürün")){ilce_id="645";} 			
			if(ilce_ad.matches("Hafik")){ilce_id="646";} 
			if(ilce_ad.matches("İmranlı")){ilce_id="654";} 
			if(ilce_ad.matches("Kangal")){ilce_id="647";} 
			if(ilce_ad.matches("Koyulhisar")){ilce_id="648";} 
			if(ilce_ad.matches("Merkez")){ilce_id="649";} 
			if(ilce_ad.matches("Suşehri")){ilce_id="650";} 
			if(ilce_ad.matches("Şarkışla")){ilce_id="655";} 
			if(ilce_ad.matches("Ulaş")){ilce_id="651";} 
			if(ilce_ad.matches("Yıldızeli")){ilce_id="652";} 
			if(ilce_ad.matches("Zara")){ilce_id="653";} 
		}  
		// Example: ("Çorlu", "59") returns "973" and ("Süleymanpaşa", "59") returns "659". "Saray"
		// gives "661" here and "727" under il_id "65".
		if(il_id.matches("59")){ //İl id Tekirdağ ise
			if(ilce_ad.matches("Çerkezköy")){ilce_id="970";}
			if(ilce_ad.matches("Çorlu")){ilce_id="973";}
			if(ilce_ad.matches("Ergene")){ilce_id="974";}
			if(ilce_ad.matches("Hayrabolu")){ilce_id="656";} 
			if(ilce_ad.matches("Malkara")){ilce_id="657";} 
			if(ilce_ad.matches("Marmaraereğlisi")){ilce_id="658";} 
			if(ilce_ad.matches("Muratlı")){ilce_id="660";} 
			if(ilce_ad.matches("Kapaklı")){ilce_id="969";} 	
			if(ilce_ad.matches("Süleymanpaşa")){ilce_id="659";} 
			if(ilce_ad.matches("Saray")){ilce_id="661";} 
			if(ilce_ad.matches("Şarköy")){ilce_id="664";} 
		}  
		// Example: ("Niksar", "60") returns "670" and ("Merkez", "60") returns "669".
		if(il_id.matches("60")){ //İl id Tokat ise
			if(ilce_ad.matches("Almus")){ilce_id="665";} 
			if(ilce_ad.matches("Artova")){ilce_id="666";} 
			if(ilce_ad.matches("Başçiftlik")){ilce_id="667";} 
			if(ilce_ad.matches("Erbaa")){ilce_id="668";} 
			if(ilce_ad.matches("Merkez")){ilce_id="669";} 
			if(ilce_ad.matches("Niksar")){ilce_id="670";} 
			if(ilce_ad.matches("Pazar")){ilce_id="671";} 
			if(ilce_ad.matches("Reşadiye")){ilce_id="672";} 
			if(ilce_ad.matches("Sulusaray")){ilce_id="673";} 
			if(ilce_ad.matches("Turhal")){ilce_id="674";} 	
			if(ilce_ad.matches("Yeşilyurt")){ilce_id="675";} 
			if(ilce_ad.matches("Zile")){ilce_id="676";} 
		}  
		// Example: ("Ortahisar", "61") returns "686". "Köprübaşı" gives "684" here and "513" under
		// il_id "45".
		if(il_id.matches("61")){ //İl id Trabzon ise
			if(ilce_ad.matches("Akçaabat")){ilce_id="677";} 
			if(ilce_ad.matches("Araklı")){ilce_id="678";} 
			if(ilce_ad.matches("Arsin")){ilce_id="679";} 
			if(ilce_ad.matches("Beşikdüzü")){ilce_id="680";} 
			if(ilce_ad.matches("Çarşıbaşı")){ilce_id="692";} 
			if(ilce_ad.matches("Çaykara")){ilce_id="693";} 
			if(ilce_ad.matches("Dernekpazarı")){ilce_id="681";} 
			if(ilce_ad.matches("Düzköy")){ilce_id="682";} 
			if(ilce_ad.matches("Hayrat")){ilce_id="683";} 
			if(ilce_ad.matches("Köprübaşı")){ilce_id="684";} 
			if(ilce_ad.matches("Maçka")){ilce_id="685";} 		
			if(ilce_ad.matches("Ortahisar")){ilce_id="686";} 
			// A two-letter pattern, matched whole: only the input "Of" yields "687", and longer
			// inputs starting with "Of" return "0".
			if(ilce_ad.matches("Of")){ilce_id="687";} 
			if(ilce_ad.matches("Sürmene")){ilce_id="688";} 
			if(ilce_ad.matches("Şalpazarı")){ilce_id="694";} 
			if(ilce_ad.matches("Tonya")){ilce_id="689";} 
			if(ilce_ad.matches("Vakfıkebir")){ilce_id="690";} 
			if(ilce_ad.matches("Yomra")){ilce_id="691";} 
		}  
		// Example: ("Pertek", "62") returns "700". "Ovacık" gives "699" here and "805" under il_id
		// "78".
		if(il_id.matches("62")){ //İl id Tunceli ise
			if(ilce_ad.matches("Çemişgezek")){ilce_id="702";} 
			if(ilce_ad.matches("Hozat")){ilce_id="695";} 
			if(ilce_ad.matches("Mazgirt")){ilce_id="696";} 
			if(ilce_ad.matches("Merkez")){ilce_id="697";} 
			if(ilce_ad.matches("Nazımiye")){ilce_id="698";} 	
			if(ilce_ad.matches("Ovacık")){ilce_id="699";} 
			if(ilce_ad.matches("Pertek")){ilce_id="700";} 
			if(ilce_ad.matches("Pülümür")){ilce_id="701";}
		}  
		// Example: ("Birecik", "63") returns "867" and ("Siverek", "63") returns "710".
		if(il_id.matches("63")){ //İl id Şanlıurfa ise
			if(ilce_ad.matches("Akçakale")){ilce_id="703";} 
			if(ilce_ad.matches("Birecik")){ilce_id="867";} 
			if(ilce_ad.matches("Bozova")){ilce_id="704";} 
			if(ilce_ad.matches("Ceylanpınar")){ilce_id="705";} 
			if(ilce_ad.matches("Halfeti")){ilce_id="706";} 
			if(ilce_ad.matches("Harran")){ilce_id="707";} 
			if(ilce_ad.matches("Hilvan")){ilce_id="708";} 
			if(ilce_ad.matches("Merkez")){ilce_id="709";} 	
			if(ilce_ad.matches("Siverek")){ilce_id="710";} 
			if(ilce_ad.matches("Suruç")){ilce_id="711";} 
			if(ilce_ad.matches("Viranşehir")){ilce_id="712";} 
		}  
		// Example: ("Eşme", "64") returns "714" and ("Sivaslı", "64") returns "717".
		if(il_id.matches("64")){ //İl id Uşak ise
			if(ilce_ad.matches("Banaz")){ilce_id="713";} 
			if(ilce_ad.matches("Eşme")){ilce_id="714";} 
			if(ilce_ad.matches("Karahallı")){ilce_id="715";} 
			if(ilce_ad.matches("Merkez")){ilce_id="716";} 
			if(ilce_ad.matches("Sivaslı")){ilce_id="717";} 	
			if(ilce_ad.matches("Ulubey")){ilce_id="718";} 
		}  
		// Example: ("Tuşba", "65") returns "967" and ("İpekyolu", "65") returns "968".
		if(il_id.matches("65")){ //İl id Van ise
			if(ilce_ad.matches("Bahçesaray")){ilce_id="719";} 
			if(ilce_ad.matches("Başkale")){ilce_id="720";} 
			if(ilce_ad.matches("Çaldıran")){ilce_id="728";}
			if(ilce_ad.matches("Çatak")){ilce_id="729";}
			// "Edremit" is also tested under il_id "10". ("Edremit", "10") returns "95" and
			// ("Edremit", "65") returns "721".
			if(ilce_ad.matches("Edremit")){ilce_id="721";} 
			if(ilce_ad.matches("Erciş")){ilce_id="722";} 
			if(ilce_ad.matches("Gevaş")){ilce_id="723";} 
			if(ilce_ad.matches("Gürpınar")){ilce_id="724";} 	
			if(ilce_ad.matches("İpekyolu")){ilce_id="968";} 
			if(ilce_ad.matches("Merkez")){ilce_id="725";} 
			if(ilce_ad.matches("Muradiye")){ilce_id="726";} 
			if(ilce_ad.matches("Özalp")){ilce_id="730";} 
			if(ilce_ad.matches("Saray")){ilce_id="727";} 
			if(ilce_ad.matches("Tuşba")){ilce_id="967";} 
		}  
		// Example: ("Sorgun", "66") returns "738". "Aydıncık" gives "732" here and "348" under
		// il_id "33".
		if(il_id.matches("66")){ //İl id Yozgat ise
			if(ilce_ad.matches("Akdağmadeni")){ilce_id="731";} 
			if(ilce_ad.matches("Aydıncık")){ilce_id="732";} 
			if(ilce_ad.matches("Boğazlıyan")){ilce_id="733";} 
			if(ilce_ad.matches("Çandır")){ilce_id="741";} 
			if(ilce_ad.matches("Çayıralan")){ilce_id="742";} 
			if(ilce_ad.matches("Çekerek")){ilce_id="743";} 
			if(ilce_ad.matches("Kadışehri")){ilce_id="734";} 
			if(ilce_ad.matches("Merkez")){ilce_id="735";} 
			if(ilce_ad.matches("Saraykent")){ilce_id="736";} 
			if(ilce_ad.matches("Sarıkaya")){ilce_id="737";} 
			if(ilce_ad.matches("Sorgun")){ilce_id="738";} 
			if(ilce_ad.matches("Şefaatli")){ilce_id="744";} 
			if(ilce_ad.matches("Yenifakılı")){ilce_id="739";} 
			if(ilce_ad.matches("Yerköy")){ilce_id="740";} 
		}  
		// Example: ("Çaycuma", "67") returns "945" and ("Devrek", "67") returns "746".
		if(il_id.matches("67")){ //İl id Zonguldak ise
			if(ilce_ad.matches("Alaplı")){ilce_id="745";} 
			if(ilce_ad.matches("Çaycuma")){ilce_id="945";} 
			if(ilce_ad.matches("Devrek")){ilce_id="746";} 
			if(ilce_ad.matches("Ereğli")){ilce_id="747";} 
			if(ilce_ad.matches("Gökçebey")){ilce_id="748";} 
			if(ilce_ad.matches("Merkez")){ilce_id="749";}
		}  
		// Example: ("Güzelyurt", "68") returns "753". "Ortaköy" gives "755" here and "192" under
		// il_id "19".
		if(il_id.matches("68")){ //İl id Aksaray ise
			if(ilce_ad.matches("Ağaçören")){ilce_id="750";} 
			if(ilce_ad.matches("Eskil")){ilce_id="751";} 
			if(ilce_ad.matches("Gülağaç")){ilce_id="752";} 
			if(ilce_ad.matches("Güzelyurt")){ilce_id="753";} 
			if(ilce_ad.matches("Merkez")){ilce_id="754";} 	
			if(ilce_ad.matches("Ortaköy")){ilce_id="755";} 
			if(ilce_ad.matches("Sarıyahşi")){ilce_id="756";} 
		}  
		// Only three names are tested here. Example: ("Demirözü", "69") returns "758".
		if(il_id.matches("69")){ //İl id Bayburt ise
			if(ilce_ad.matches("Aydıntepe")){ilce_id="757";} 
			if(ilce_ad.matches("Demirözü")){ilce_id="758";} 		
			if(ilce_ad.matches("Merkez")){ilce_id="759";}
		}  
		// Example: ("Ermenek", "70") returns "762" and ("Kazımkarabekir", "70") returns "763".
		if(il_id.matches("70")){ //İl id Karaman ise
			if(ilce_ad.matches("Ayrancı")){ilce_id="760";} 
			if(ilce_ad.matches("Başyayla")){ilce_id="761";} 
			if(ilce_ad.matches("Ermenek")){ilce_id="762";}
			if(ilce_ad.matches("Kazımkarabekir")){ilce_id="763";}
			if(ilce_ad.matches("Merkez")){ilce_id="764";} 
			if(ilce_ad.matches("Sarıveliler")){ilce_id="765";} 
		}  
		// Example: ("Yahşihan", "71") returns "913" and ("Merkez", "71") returns "854".
		if(il_id.matches("71")){ //İl id Kırıkkale ise
			if(ilce_ad.matches("Bahşili")){ilce_id="766";} 
			if(ilce_ad.matches("Balışeyh")){ilce_id="767";} 
			if(ilce_ad.matches("Çelebi")){ilce_id="865";} 
			if(ilce_ad.matches("Delice")){ilce_id="768";}
			if(ilce_ad.matches("Karakeçili")){ilce_id="864";}
			if(ilce_ad.matches("Keskin")){ilce_id="769";}
			if(ilce_ad.matches("Merkez")){ilce_id="854";} 
			if(ilce_ad.matches("Sulakyurt")){ilce_id="770";} 	
			if(ilce_ad.matches("Yahşihan")){ilce_id="913";} 
		}  
		// Example: ("Hasankeyf", "72") returns "951" and ("Kozluk", "72") returns "773".
		if(il_id.matches("72")){ //İl id Batman ise
			if(ilce_ad.matches("Beşiri")){ilce_id="771";} 
			if(ilce_ad.matches("Gercüş")){ilce_id="772";} 
			if(ilce_ad.matches("Hasankeyf")){ilce_id="951";} 
			if(ilce_ad.matches("Kozluk")){ilce_id="773";}
			if(ilce_ad.matches("Merkez")){ilce_id="774";}
			if(ilce_ad.matches("Sason")){ilce_id="775";}
		}  
		// Example: ("Cizre", "73") returns "777" and ("İdil", "73") returns "782".
		if(il_id.matches("73")){ //İl id Şırnak ise
			if(ilce_ad.matches("Beytüşşebap")){ilce_id="776";}
			if(ilce_ad.matches("Cizre")){ilce_id="777";}
			if(ilce_ad.matches("Güçlükonak")){ilce_id="778";}
			if(ilce_ad.matches("İdil")){ilce_id="782";}
			if(ilce_ad.matches("Merkez")){ilce_id="779";}
			if(ilce_ad.matches("Silopi")){ilce_id="780";}
			if(ilce_ad.matches("Uludere")){ilce_id="781";}
		}  
		// Example: ("Amasra", "74") returns "783" and ("Ulus", "74") returns "786".
		if(il_id.matches("74")){ //İl id Bartın ise
			if(ilce_ad.matches("Amasra")){ilce_id="783";}
			if(ilce_ad.matches("Kurucaşile")){ilce_id="784";}
			if(ilce_ad.matches("Merkez")){ilce_id="785";}
			if(ilce_ad.matches("Ulus")){ilce_id="786";}
		}  
		// Example: ("Çıldır", "75") returns "792" and ("Posof", "75") returns "791".
		if(il_id.matches("75")){ //İl id Ardahan ise
			if(ilce_ad.matches("Çıldır")){ilce_id="792";} 
			if(ilce_ad.matches("Damal")){ilce_id="787";} 
			if(ilce_ad.matches("Göle")){ilce_id="788";}
			if(ilce_ad.matches("Hanak")){ilce_id="789";}
			if(ilce_ad.matches("Merkez")){ilce_id="790";}
			if(ilce_ad.matches("Posof")){ilce_id="791";}
		}  
		// Example: ("Aralık", "76") returns "793" and ("Tuzluca", "76") returns "796".
		if(il_id.matches("76")){ //İl id Iğdır ise
			if(ilce_ad.matches("Aralık")){ilce_id="793";} 
			if(ilce_ad.matches("Karakoyunlu")){ilce_id="794";} 
			if(ilce_ad.matches("Merkez")){ilce_id="795";}
			if(ilce_ad.matches("Tuzluca")){ilce_id="796";}
		}  
		// Example: ("Termal", "77") returns "800" and ("Çınarcık", "77") returns "802".
		if(il_id.matches("77")){ //İl id Yalova ise
			if(ilce_ad.matches("Altınova")){ilce_id="797";} 
			if(ilce_ad.matches("Armutlu")){ilce_id="798";} 
			if(ilce_ad.matches("Çiftlikköy")){ilce_id="801";} 
			if(ilce_ad.matches("Çınarcık")){ilce_id="802";}
			if(ilce_ad.matches("Merkez")){ilce_id="799";}
			if(ilce_ad.matches("Termal")){ilce_id="800";}
		}  
		// Example: ("Safranbolu", "78") returns "806" and ("Eflani", "78") returns "803".
		if(il_id.matches("78")){ //İl id Karabük ise
			if(ilce_ad.matches("Eflani")){ilce_id="803";} 
			if(ilce_ad.matches("Eskipazar")){ilce_id="804";} 
			if(ilce_ad.matches("Merkez")){ilce_id="804";}
			if(ilce_ad.matches("Ovacık")){ilce_id="805";}
			if(ilce_ad.matches("Safranbolu")){ilce_id="806";}
			if(ilce_ad.matches("Yenice")){ilce_id="807";}
		}  
		// Example: ("Musabeyli", "79") returns "956" and ("Elbeyli", "79") returns "808".
		if(il_id.matches("79")){ //İl id Kilis ise
			if(ilce_ad.matches("Elbeyli")){ilce_id="808";} 
			if(ilce_ad.matches("Merkez")){ilce_id="809";}
			if(ilce_ad.matches("Polateli")){ilce_id="810";}
			if(ilce_ad.matches("Musabeyli")){ilce_id="956";}
		}  
		// Example: ("Kadirli", "80") returns "868" and ("Merkez", "80") returns "869".
		if(il_id.matches("80")){ //İl id Osmaniye ise
			if(ilce_ad.matches("Bahçe")){ilce_id="811";} 
			if(ilce_ad.matches("Düziçi")){ilce_id="872";} 
			if(ilce_ad.matches("Hasanbeyli")){ilce_id="812";} 
			if(ilce_ad.matches("Kadirli")){ilce_id="868";}
			if(ilce_ad.matches("Merkez")){ilce_id="869";}
			if(ilce_ad.matches("Sumbas")){ilce_id="813";}
			if(ilce_ad.matches("Toprakkale")){ilce_id="870";}
		}  
		// The last province literal. Any il_id outside "1" to "81", such as "82", "0" or "", skips
		// every block and yields "0". Example: ("Akçakoca", "81") returns "814".
		if(il_id.matches("81")){ //İl id Düzce ise
			if(ilce_ad.matches("Akçakoca")){ilce_id="814";} 
			if(ilce_ad.matches("Cumayeri")){ilce_id="815";} 
			if(ilce_ad.matches("Çilimli")){ilce_id="819";} 
			if(ilce_ad.matches("Gölyaka")){ilce_id="816";}
			if(ilce_ad.matches("Gümüşova")){ilce_id="817";}
			if(ilce_ad.matches("Kaynaşlı")){ilce_id="850";}
			if(ilce_ad.matches("Merkez")){ilce_id="849";}
			if(ilce_ad.matches("Yığılca")){ilce_id="818";}
		}
		
		// Returned as a String, not a number, so callers needing an integer must parse it. "0" is
		// the sole no-match value this method produces.
		return ilce_id;
	}
	
	/**
	 * Builds a new ArrayList on each call, so the caller owns it and may change it without
	 * affecting later calls. A null il_id throws NullPointerException at the first province test.
	 * An il_id that equals no literal, such as "01" or "", yields a list holding only the
	 * placeholder. Example: "1" yields 16 entries and "30" yields 5.
	 */
	public ArrayList<String> getList_Ilce_Adlari(String il_id){
		// Created empty with the default capacity. Growth happens through add, so the number of
		// names per province needs no size declared here.
		ArrayList<String> list=new ArrayList<String>();
		// Added unconditionally before any province test, so index 0 is always "Seçiniz" and the
		// first district is at index 1. Passed back to getList_Ilce_Kod, this placeholder matches
		// no name in any block and yields "0".
		list.add("Seçiniz");
		// Uses the same whole-string matching as the lookup method, so "1" fills this block only
		// for exactly "1". The tests are plain if statements, so all 81 run, but at most one block
		// adds names.
		if(il_id.matches("1")){ //İl id Adana ise	
			list.add("Aladağ"); 
			list.add("Ceyhan"); 
			list.add("Çukurova"); 
			list.add("Feke"); 
			list.add("İmamoğlu"); 
			list.add("Karaisalı"); 
			list.add("Karataş"); 
			list.add("Kozan"); 
			list.add("Pozantı"); 
			list.add("Saimbeyli"); 
			list.add("Sarıçam"); 
			list.add("Seyhan"); 
			list.add("Tufanbeyli"); 
			list.add("Yumurtalık"); 
			list.add("Yüreğir"); 
		} 
		// Each entry here, passed back unchanged with "2", resolves in the lookup method: "Besni"
		// gives "2" and "Tut" gives "9".
		if(il_id.matches("2")){ //İl id Adıyaman ise
			list.add("Besni"); 
			list.add("Çelikhan"); 
			list.add("Gerger"); 
			list.add("Gölbaşı"); 
			list.add("Kahta"); 
			list.add("Merkez"); 
			list.add("Samsat"); 
			list.add("Sincik"); 
			list.add("Tut"); 
		}  
		// Entries are added in the same sequence as the tests for "3" in the lookup block. That
		// order matters only for display, since lookup does not depend on position.
		if(il_id.matches("3")){ //İl id Afyonkarahisar ise
			list.add("Bayat"); 
			list.add("Başmakçı"); 
			list.add("Bolvadin"); 
			list.add("Çay"); 
			list.add("Çobanlar"); 
			list.add("Dazkırı"); 
			list.add("Dinar"); 
			list.add("Emirdağ"); 
			list.add("Evciler"); 
			list.add("Hocalar"); 
			list.add("İhsaniye"); 
			list.add("İscehisar"); 
			list.add("Kızılören"); 
			list.add("Merkez"); 
			list.add("Sandıklı"); 
			list.add("Sinanpaşa"); 
			list.add("Sultandağı"); 
			list.add("Şuhut"); 
		}  
		if(il_id.matches("4")){ //İl id Ağrı ise
			list.add("Diyadin"); 
			list.add("Doğubayazıt"); 
			list.add("Eleşkirt"); 
			list.add("Hamur"); 
			list.add("Merkez"); 
			list.add("Patnos"); 
			list.add("Taşlıçay"); 
			list.add("Tutak"); 
		}  		
		if(il_id.matches("5")){ //İl id Amasya ise
			list.add("Göynücek"); 
			list.add("Gümüşhacıköy"); 
			list.add("Hamamözü"); 
			list.add("Merkez"); 
			list.add("Merzifon"); 
			list.add("Suluova"); 
			list.add("Taşova"); 
		}  
		// "Gölbaşı" appears here and in the "2" list. The string alone does not identify the
		// district, so the selected province must travel with it to getList_Ilce_Kod.
		if(il_id.matches("6")){ //İl id Ankara ise
			list.add("Altındağ"); 
			list.add("Akyurt"); 
			list.add("Ayaş"); 
			list.add("Bala"); 
			list.add("Beypazarı"); 
			list.add("Çamlıdere"); 
			list.add("Çankaya"); 
			list.add("Çubuk"); 
			list.add("Elmadağ"); 
			list.add("Etimesgut"); 
			list.add("Evren"); 
			list.add("Gölbaşı"); 
			list.add("Güdül"); 
			list.add("Haymana"); 
			list.add("Kalecik"); 
			list.add("Kazan"); 
			list.add("Keçiören"); 
			list.add("Kızılcahamam"); 
			list.add("Mamak"); 	
			list.add("Nallıhan"); 
			list.add("Polatlı"); 
			list.add("Pursaklar"); 
			list.add("Sincan"); 
			list.add("Şereflikoçhisar"); 
			list.add("Yenimahalle"); 
		}   
		if(il_id.matches("7")){ //İl id Antalya ise
			list.add("Akseki"); 
			list.add("Aksu"); 
			list.add("Alanya"); 
			list.add("Demre"); 
			list.add("Döşemealtı"); 
			list.add("Elmalı"); 
			list.add("Finike"); 
			list.add("Gazipaşa"); 
			list.add("Gündoğmuş"); 
			list.add("İbradı"); 
			list.add("Kaş"); 
			list.add("Kemer"); 
			list.add("Kepez"); 
			list.add("Konyaaltı"); 
			list.add("Korkueli"); 
			list.add("Kumluca"); 
			list.add("Manavgat"); 
			list.add("Muratpaşa"); 
			list.add("Serik"); 
		}  
		if(il_id.matches("8")){ //İl id Artvin ise
			list.add("Ardanuç"); 
			list.add("Arhavi"); 
			list.add("Borçka"); 
			list.add("Hopa"); 
			list.add("Merkez"); 
			list.add("Murgul"); 
			list.add("Şavşat"); 
			list.add("Yusufeli"); 
		}  
		if(il_id.matches("9")){ //İl id Aydın ise
			list.add("Bozdoğan"); 
			list.add("Buharkent"); 
			list.add("Çine"); 
			list.add("Didim"); 
			list.add("Efeler"); 
			list.add("Germencik"); 
			list.add("İncirliova"); 
			list.add("Karacasu"); 
			list.add("Karpuzlu"); 
			list.add("Koçarlı"); 
			list.add("Köşk"); 
			list.add("Kuşadası"); 
			list.add("Kuyucak"); 
			list.add("Nazilli"); 
			list.add("Söke"); 
			list.add("Sultanhisar"); 
			list.add("Yenipazar"); 
		}  
		// For "10" the list holds 21 names after the placeholder. "Karesi", chosen from here,
		// resolves to "975".
		if(il_id.matches("10")){ //İl id Balıkesir ise
			list.add("Altıeylül"); 
			list.add("Ayvalık"); 
			list.add("Balya"); 
			list.add("Bandırma"); 
			list.add("Bigadiç"); 
			list.add("Burhaniye"); 
			list.add("Dursunbey"); 
			list.add("Edremit"); 
			list.add("Erdek"); 
			list.add("Gömeç"); 
			list.add("Gönen"); 
			list.add("Havran"); 
			list.add("İvrindi"); 
			list.add("Karesi"); 
			list.add("Kepsut"); 
			list.add("Manyas"); 
			list.add("Marmara"); 
			list.add("Merkez"); 
			list.add("Savaştepe"); 
			list.add("Sındırgı"); 
			list.add("Susurluk"); 
		}   
		if(il_id.matches("11")){ //İl id Bilecik ise
			list.add("Bozüyük"); 
			list.add("Gölpazarı"); 
			list.add("İnhisar"); 
			list.add("Merkez"); 
			list.add("Osmaneli"); 
			list.add("Pazaryeri"); 
			list.add("Söğüt"); 
			list.add("Yenipazar"); 
		}   
		if(il_id.matches("12")){ //İl id Bingöl ise
			list.add("Adaklı"); 
			list.add("Genç"); 
			list.add("Karlıova"); 
			list.add("Kiğı"); 
			list.add("Merkez"); 
			list.add("Solhan"); 
			list.add("Yayladere"); 
			list.add("Yedisu"); 
		}  
		if(il_id.matches("13")){ //İl id Bitlis ise
			list.add("Adilcevaz"); 
			list.add("Ahlat"); 
			list.add("Güroymak"); 
			list.add("Hizan"); 
			list.add("Merkez"); 
			list.add("Mutki"); 
			list.add("Tatvan"); 
		}  
		if(il_id.matches("14")){ //İl id Bolu ise
			list.add("Dörtdivan"); 
			list.add("Gerede"); 
			list.add("Göynük"); 
			list.add("Kıbrıscık"); 
			list.add("Mengen"); 
			list.add("Merkez"); 
			list.add("Mudurnu"); 
			list.add("Seben"); 
			list.add("Yeniçağa"); 
		}  
		if(il_id.matches("15")){ //İl id Burdur ise
			list.add("Ağlasun"); 
			list.add("Altınyayla"); 
			list.add("Bucak"); 
			list.add("Çavdır"); 
			list.add("Çeltikçi"); 
			list.add("Gölhisar"); 
			list.add("Karamanlı"); 
			list.add("Kemer"); 
			list.add("Merkez"); 
			list.add("Tefenni"); 
			list.add("Yeşilova"); 
		}  
		if(il_id.matches("16")){ //İl id Bursa ise
			list.add("Büyükorhan"); 
			list.add("Gemlik"); 
			list.add("Gürsu"); 
			list.add("Harmancık"); 
			list.add("İnegöl"); 
			list.add("İznik"); 
			list.add("Karacabey"); 
			list.add("Keles"); 
			list.add("Kestel"); 
			list.add("Mudanya"); 
			list.add("Mustafakemalpaşa"); 
			list.add("Nilüfer"); 
			list.add("Orhaneli"); 
			list.add("Orhangazi"); 
			list.add("Osmangazi"); 
			list.add("Yenişehir"); 
			list.add("Yıldırım"); 
		}  
		if(il_id.matches("17")){ //İl id Çanakkale ise
			list.add("Ayvacık"); 
			list.add("Bayramiç"); 
			list.add("Biga"); 
			list.add("Bozcaada"); 
			list.add("Çan"); 
			list.add("Eceabat"); 
			list.add("Ezine"); 
			list.add("Gelibolu"); 
			list.add("Gökçeada"); 
			list.add("Lapseki"); 
			list.add("Merkez"); 
			list.add("Yenice"); 
		}  
		if(il_id.matches("18")){ //İl id Çankırı ise
			list.add("Atkaracalar"); 
			list.add("Bayramören"); 
			list.add("Çerkeş"); 
			list.add("Eldivan"); 
			list.add("Ilgaz"); 
			list.add("Korgun"); 
			list.add("Kurşunlu"); 
			list.add("Kızılırmak"); 
			list.add("Merkez"); 
			list.add("Orta"); 
			list.add("Şabanözü"); 
			list.add("Yapraklı"); 
		}  
		if(il_id.matches("19")){ //İl id Çorum ise
			list.add("Alaca"); 
			list.add("Bayat"); 
			list.add("Boğazkale"); 
			list.add("Dodurga"); 
			list.add("İskilip"); 
			list.add("Kargı"); 
			list.add("Laçin"); 
			list.add("Mecitözü"); 
			list.add("Merkez"); 
			list.add("Oğuzlar"); 
			list.add("Ortaköy"); 
			list.add("Osmancık"); 
			list.add("Sungurlu"); 
			list.add("Uğurludağ"); 
		}  
		// "Pamukkale" is added second, out of alphabetical order. A caller that shows this list
		// as-is shows it in that order, and a caller that sorts it loses the placeholder's
		// position at index 0 unless the placeholder is kept aside.
		if(il_id.matches("20")){ //İl id Denizli ise
			list.add("Acıpayam"); 
			list.add("Pamukkale"); 
			list.add("Babadağ"); 
			list.add("Baklan"); 
			list.add("Bekilli"); 
			list.add("Beyağaç"); 
			list.add("Bozkurt"); 
			list.add("Buldan"); 
			list.add("Çal"); 
			list.add("Çameli"); 
			list.add("Çardak"); 
			list.add("Çivril"); 
			list.add("Güney"); 
			list.add("Honaz"); 
			list.add("Kale"); 
			list.add("Merkezefendi"); 
			list.add("Sarayköy"); 
			list.add("Serinhisar"); 
			list.add("Tavas"); 
		}  
		if(il_id.matches("21")){ //İl id Diyarbakır ise
			list.add("Bağlar"); 
			list.add("Bismil"); 
			list.add("Çermik"); 
			list.add("Çüngüş"); 
			list.add("Çınar"); 
			list.add("Dicle"); 
			list.add("Ergani"); 
			list.add("Eğil"); 
			list.add("Hani"); 
			list.add("Hazro"); 
			list.add("Kayapınar"); 
			list.add("Kocaköy"); 
			list.add("Kulp"); 
			list.add("Lice"); 
			list.add("Silvan"); 
			list.add("Sur"); 
			list.add("Yenişehir"); 
		}  
		if(il_id.matches("22")){ //İl id Edirne ise
			list.add("Enez"); 
			list.add("Havsa"); 
			list.add("İpsala"); 
			list.add("Keşan"); 
			list.add("Lalapaşa"); 
			list.add("Meriç"); 
			list.add("Merkez"); 
			list.add("Süloğlu"); 
			list.add("Uzunköprü"); 
		}  
		if(il_id.matches("23")){ //İl id Elazığ ise
			list.add("Alacakaya"); 
			list.add("Arıcak"); 
			list.add("Ağın"); 
			list.add("Baskil"); 
			list.add("Karakoçan"); 
			list.add("Keban"); 
			list.add("Kovancılar"); 
			list.add("Maden"); 
			list.add("Merkez"); 
			list.add("Palu"); 
			list.add("Sivrice"); 
		}  
		if(il_id.matches("24")){ //İl id Erzincan ise
			list.add("Çayırlı"); 
			list.add("İliç"); 
			list.add("Kemah"); 
			list.add("Kemaliye"); 
			list.add("Merkez"); 
			list.add("Otlukbeli"); 
			list.add("Refahiye"); 
			list.add("Tercan"); 
			list.add("Üzümlü"); 
		}  
		if(il_id.matches("25")){ //İl id Erzurum ise
			list.add("Aşkale"); 
			list.add("Aziziye"); 
			list.add("Çat"); 
			list.add("Horasan"); 
			list.add("Hınıs"); 
			list.add("İspir"); 
			list.add("Karaçoban"); 
			list.add("Karayazı"); 
			list.add("Köprüköy"); 
			list.add("Narman"); 
			list.add("Oltu"); 
			list.add("Olur"); 
			list.add("Palandöken"); 
			list.add("Pasinler"); 
			list.add("Pazaryolu"); 
			list.add("Şenkaya"); 
			list.add("Tekman"); 
			list.add("Tortum"); 
			list.add("Uzundere"); 
			list.add("Yakutiye"); 
		}  
		if(il_id.matches("26")){ //İl id Eskişehir ise
			list.add("Alpu"); 
			list.add("Beylikova"); 
			list.add("Çifteler"); 
			list.add("Günyüzü"); 
			list.add("Han"); 
			list.add("İnönü"); 
			list.add("Mahmudiye"); 
			list.add("Mihalgazi"); 
			list.add("Mihalıççık"); 
			list.add("Odunpazarı"); 
			list.add("Sarıcakaya"); 
			list.add("Seyitgazi"); 
			list.add("Sivrihisar"); 
			list.add("Tepebaşı"); 
		}  
		if(il_id.matches("27")){ //İl id Gaziantep ise
			list.add("Araban"); 
			list.add("İslahiye"); 
			list.add("Karkamış"); 
			list.add("Nizip"); 
			list.add("Nurdağı"); 
			list.add("Oğuzeli"); 
			list.add("Şahinbey"); 
			list.add("Şehitkamil"); 
			list.add("Yavuzeli"); 
		}  
		// For "28" the list holds 16 names after the placeholder. "Görele", chosen from here,
		// resolves to "954".
		if(il_id.matches("28")){ //İl id  Giresun ise
			list.add("Alucra"); 
			list.add("Bulancak"); 
			list.add("Çamoluk"); 
			list.add("Çanakçı"); 
			list.add("Dereli"); 
			list.add("Doğankent"); 
			list.add("Espiye"); 
			list.add("Eynesil"); 
			list.add("Görele"); 
			list.add("Güce"); 
			list.add("Keşap"); 
			list.add("Merkez"); 
			list.add("Piraziz"); 
			list.add("Şebinkarahisar"); 
			list.add("Tirebolu"); 
			list.add("Yağlıdere"); 
		}  
		if(il_id.matches("29")){ //İl id Gümüşhane ise
			list.add("Kelkit"); 
			list.add("Köse"); 
			list.add("Kürtün"); 
			list.add("Merkez"); 
			list.add("Şiran"); 
			list.add("Torul"); 
		}  
		if(il_id.matches("30")){ //İl id Hakkari ise
			list.add("Çukurca"); 
			list.add("Merkez"); 
			list.add("Şemdinli"); 
			list.add("Yüksekova"); 
		}  
		if(il_id.matches("31")){ //İl id Hatay ise
			list.add("Altınözü"); 
			list.add("Antakya"); 
			list.add("Arsuz"); 
			list.add("Belen"); 
			list.add("Defne"); 
			list.add("Dörtyol"); 
			list.add("Erzin"); 
			list.add("Hassa"); 
			list.add("İskenderun"); 
			list.add("Kırıkhan"); 
			list.add("Kumlu"); 
			list.add("Reyhanlı"); 
			list.add("Payas"); 
			list.add("Samandağı"); 
			list.add("Yayladağı"); 
		}  
		if(il_id.matches("32")){ //İl id Isparta ise
			list.add("Aksu"); 
			list.add("Atabey"); 
			list.add("Eğirdir"); 
			list.add("Gelendost"); 
			list.add("Gönen"); 
			list.add("Keçiborlu"); 
			list.add("Merkez"); 
			list.add("Senirkent"); 
			list.add("Sütçüler"); 
			list.add("Şarkikaraağaç"); 
			list.add("Uluborlu"); 
			list.add("Yalvaç"); 
			list.add("Yenişarbademli"); 
		}  
		if(il_id.matches("33")){ //İl id Mersin ise
			list.add("Akdeniz"); 
			list.add("Anamur"); 
			list.add("Aydıncık"); 
			list.add("Bozyazı"); 
			list.add("Çamlıyayla"); 
			list.add("Erdemli"); 
			list.add("Gülnar"); 
			list.add("Mezitli"); 
			list.add("Mut"); 
			list.add("Silifke"); 
			list.add("Tarsus"); 
			list.add("Toroslar"); 
			list.add("Yenişehir"); 
		}  
		// The longest list among these blocks. Each entry resolves only with "34", for example
		// "Kadıköy" to "378".
		if(il_id.matches("34")){ //İl id İstanbul ise
			list.add("Adalar"); 
			list.add("Arnavutköy"); 
			list.add("Ataşehir"); 
			list.add("Avcılar"); 
			list.add("Bağcılar"); 
			list.add("Bahçelievler"); 
			list.add("Bakırköy"); 
			list.add("Başakşehir"); 
			list.add("Bayrampaşa"); 
			list.add("Beşiktaş"); 
			list.add("Beykoz"); 
			list.add("Beylikdüzü"); 
			list.add("Beyoğlu"); 
			list.add("Büyükçekmece"); 
			list.add("Çatalca"); 
			list.add("Çekmeköy"); 
			list.add("Esenler"); 
			list.add("Esenyurt"); 
			list.add("Eyüp"); 
			list.add("Fatih"); 
			list.add("Gaziosmanpaşa"); 
			list.add("Güngören"); 
			list.add("Kadıköy"); 
			list.add("Kartal"); 
			list.add("Kağıthane"); 
			list.add("Küçükçekmece"); 
			list.add("Maltepe"); 
			list.add("Pendik"); 
			list.add("Sancaktepe"); 
			list.add("Sarıyer"); 
			list.add("Silivri"); 
			list.add("Sultanbeyli"); 
			list.add("Sultangazi"); 
			list.add("Şile"); 
			list.add("Şişli"); 
			list.add("Tuzla"); 
			list.add("Ümraniye"); 
			list.add("Üsküdar"); 
			list.add("Zeytinburnu"); 
		}  
		if(il_id.matches("35")){ //İl id İzmir ise
			list.add("Aliağa"); 
			list.add("Balçova"); 
			list.add("Bayındır"); 
			list.add("Bayraklı"); 
			list.add("Bergama"); 
			list.add("Beydağ"); 
			list.add("Bornova"); 
			list.add("Buca"); 
			list.add("Çeşme"); 
			list.add("Çiğli"); 
			list.add("Dikili"); 
			list.add("Foça"); 
			list.add("Gaziemir"); 
			list.add("Güzelbahçe"); 
			list.add("Karabağlar"); 
			list.add("Karaburun"); 
			list.add("Karşıyaka"); 
			list.add("Kemalpaşa"); 
			list.add("Kiraz"); 
			list.add("Kınık"); 
			list.add("Konak"); 
			list.add("Menemen"); 
			list.add("Menderes"); 
			list.add("Narlıdere"); 
			list.add("Ödemiş"); 
			list.add("Seferihisar"); 
			list.add("Selçuk"); 
			list.add("Torbalı"); 
			list.add("Tire"); 
			list.add("Urla"); 
		}  
		if(il_id.matches("36")){ //İl id Kars ise
			list.add("Akyaka"); 
			list.add("Arpaçay"); 
			list.add("Digor"); 
			list.add("Kağızman"); 
			list.add("Merkez"); 
			list.add("Sarıkamış"); 
			list.add("Selim"); 
			list.add("Susuz"); 
		}  
		if(il_id.matches("37")){ //İl id Kastamonu ise
			list.add("Abana"); 
			list.add("Araç"); 
			list.add("Azdavay"); 
			list.add("Ağlı"); 
			list.add("Bozkurt"); 
			list.add("Cide"); 
			list.add("Çatalzeytin"); 
			list.add("Daday"); 
			list.add("Devrekani"); 
			list.add("Doğanyurt"); 
			list.add("Hanönü"); 
			list.add("İhsangazi"); 
			list.add("İnebolu"); 
			list.add("Küre"); 
			list.add("Merkez"); 
			list.add("Pınarbaşı"); 
			list.add("Seydiler"); 
			list.add("Şenpınar"); 
			list.add("Taşköprü"); 
			list.add("Tosya"); 
		}  
		if(il_id.matches("38")){ //İl id Kayseri ise
			list.add("Akkışla"); 
			list.add("Bünyan"); 
			list.add("Develi"); 
			list.add("Felahiye"); 
			list.add("Hacılar"); 
			list.add("İncesu"); 
			list.add("Kocasinan"); 
			list.add("Melikgazi"); 
			list.add("Özvatan"); 
			list.add("Pınarbaşı"); 
			list.add("Sarıoğlan"); 
			list.add("Sarız"); 
			list.add("Talas"); 
			list.add("Tomarza"); 
			list.add("Yahyalı"); 
			list.add("Yeşilhisar"); 
		}  
		if(il_id.matches("39")){ //İl id Kırklareli ise
			list.add("Babaeski"); 
			list.add("Demirköy"); 
			list.add("Kofçaz"); 
			list.add("Lüleburgaz"); 
			list.add("Merkez"); 
			list.add("Pehlivanköy"); 
			list.add("Pınarhisar"); 
			list.add("Vize"); 
		}  
		if(il_id.matches("40")){ //İl id Kırşehir ise
			list.add("Akçakent"); 
			list.add("Akpınar"); 
			list.add("Boztepe"); 
			list.add("Çiçekdağı"); 
			list.add("Kaman"); 
			list.add("Merkez"); 
			list.add("Mucur"); 
		}  
		// This list has no "Merkez" entry, matching the lookup block for "41", which has no such
		// test either.
		if(il_id.matches("41")){ //İl id Kocaeli ise
			list.add("Başiskele"); 
			list.add("Çayırova"); 
			list.add("Darıca"); 
			list.add("Derince"); 
			list.add("Dilovası"); 
			list.add("Gebze"); 
			list.add("Gölcük"); 
			list.add("İzmit"); 
			list.add("Kandıra"); 
			list.add("Karamürsel"); 
			list.add("Kartepe"); 
			list.add("Körfez"); 
		}  
		if(il_id.matches("42")){ //İl id Konya ise
			list.add("Ahırlı"); 
			list.add("Akören"); 
			list.add("Akşehir"); 
			list.add("Altınekin"); 
			list.add("Beyşehir"); 
			list.add("Bozkır"); 
			list.add("Cihanbeyli"); 
			list.add("Çeltik"); 
			list.add("Çumra"); 
			list.add("Derbent"); 
			list.add("Derebucak"); 
			list.add("Doğanhisar"); 
			list.add("Emirgazi"); 
			list.add("Ereğli"); 
			list.add("Güneysınır"); 
			list.add("Hadim"); 
			list.add("Halkapınar"); 
			list.add("Hüyük"); 
			list.add("Ilgın"); 
			list.add("Kadınhanı"); 
			list.add("Karapınar"); 
			list.add("Karatay"); 
			list.add("Kulu"); 
			list.add("Meram"); 
			list.add("Sarayönü"); 
			list.add("Selçuklu"); 
			list.add("Seydişehir"); 
			list.add("Taşkent"); 
			list.add("Tuzlukçu"); 
			list.add("Yalıhüyük"); 
			list.add("Yunak"); 
		}  
		if(il_id.matches("43")){ //İl id Kütahya ise
			list.add("Altıntaş"); 
			list.add("Aslanapa"); 
			list.add("Çavdarhisar"); 
			list.add("Domaniç"); 
			list.add("Dumlupınar"); 
			list.add("Emet"); 
			list.add("Gediz"); 
			list.add("Hisarcık"); 
			list.add("Merkez"); 
			list.add("Pazarlar"); 
			list.add("Simav"); 
			list.add("Şaphane"); 
			list.add("Tavşanlı"); 
		}  
		if(il_id.matches("44")){ //İl id Malatya ise
			list.add("Akçadağ"); 
			list.add("Arapgir"); 
			list.add("Arguvan"); 
			list.add("Battalgazi"); 
			list.add("Darende"); 
			list.add("Doğanyol"); 
			list.add("Doğanşehir"); 
			list.add("Hekimhan"); 
			list.add("Kale"); 
			list.add("Kuluncak"); 
			list.add("Pütürge"); 
			list.add("Yazıhan"); 
			list.add("Yeşilyurt"); 
		}  
		// This list has no "Merkez" entry either. "Turgutlu", chosen from here, resolves to "820".
		if(il_id.matches("45")){ //İl id Manisa ise
			list.add("Ahmetli"); 
			list.add("Akhisar"); 
			list.add("Alaşehir"); 
			list.add("Demirci"); 
			list.add("Gölmarmara"); 
			list.add("Gördes"); 
			list.add("Kula"); 
			list.add("Köprübaşı"); 
			list.add("Kırkağaç"); 
			list.add("Salihli"); 
			list.add("Saruhanlı"); 
			list.add("Sarıgöl"); 
			list.add("Selendi"); 
			list.add("Soma"); 
			list.add("Şehzadeler"); 
			list.add("Turgutlu"); 
			list.add("Yunusemre"); 
		}  
		if(il_id.matches("46")){ //İl id Kahramanmaraş ise
			list.add("Afşin"); 
			list.add("Andırın"); 
			list.add("Çağlayancerit"); 
			list.add("Dulkadiroğlu"); 
			list.add("Ekinözü"); 
			list.add("Elbistan"); 
			list.add("Göksun"); 
			list.add("Merkez"); 
			list.add("Nurhak"); 
			list.add("Pazarcık"); 
			list.add("Türkoğlu"); 
		}  
		if(il_id.matches("47")){ //İl id Mardin ise
			list.add("Artuklu"); 
			list.add("Dargeçit"); 
			list.add("Derik"); 
			list.add("Kızıltepe"); 
			list.add("Mazıdağı"); 
			list.add("Midyat"); 
			list.add("Nusaybin"); 
			list.add("Ömerli"); 
			list.add("Savur"); 
			list.add("Yeşilli"); 
		}  
		// Both "Fethiye" and "Fethiye1" are offered as separate entries. Passed back with "48",
		// they resolve to "537" and "971".
		if(il_id.matches("48")){ //İl id Muğla ise
			list.add("Bodrum"); 
			list.add("Dalaman"); 
			list.add("Datça"); 
			list.add("Fethiye"); 
			list.add("Fethiye1"); 
			list.add("Kavaklıdere"); 
			list.add("Köyceğiz"); 
			list.add("Marmaris"); 
			list.add("Menteşe"); 
			list.add("Milas"); 
			list.add("Ortaca"); 
			list.add("Seydikemer"); 
			list.add("Ula"); 
			list.add("Yatağan"); 
		}  
		if(il_id.matches("49")){ //İl id Muş ise
			list.add("Bulanık"); 
			list.add("Hasköy"); 
			list.add("Korkut"); 
			list.add("Malazgirt"); 
			list.add("Merkez"); 
			list.add("Varto"); 
		}  
		if(il_id.matches("50")){ //İl id Nevşehir ise
			list.add("Acıgöl"); 
			list.add("Avanos"); 
			list.add("Derinkuyu"); 
			list.add("Gülşehir"); 
			list.add("Hacıbektaş"); 
			list.add("Kozaklı"); 
			list.add("Merkez"); 
			list.add("Ürgüp"); 
		}  
		if(il_id.matches("51")){ //İl id Niğde ise
			list.add("Altunhisar"); 
			list.add("Bor"); 
			list.add("Çamardı"); 
			list.add("Çiftlik"); 
			list.add("Merkez"); 
			list.add("Ulukışla"); 
		}  
		if(il_id.matches("52")){ //İl id Ordu ise
			list.add("Akkuş"); 
			list.add("Altınordu"); 
			list.add("Aybastı"); 
			list.add("Çamaş"); 
			list.add("Çatalpınar"); 
			list.add("Çaybaşı"); 
			list.add("Fatsa"); 
			list.add("Gölköy"); 
			list.add("Gülyalı"); 
			list.add("Gürgentepe"); 
			list.add("İkizce"); 
			list.add("Kabadüz"); 
			list.add("Kabataş"); 
			list.add("Korgan"); 
			list.add("Kumru"); 
			list.add("Mesudiye"); 
			list.add("Perşembe"); 
			list.add("Ulubey"); 
			list.add("Ünye"); 
		}  
		if(il_id.matches("53")){ //İl id Rize ise
			list.add("Ardeşen"); 
			list.add("Çamlıhemşin"); 
			list.add("Çayeli"); 
			list.add("Derepazarı"); 
			list.add("Fındıklı"); 
			list.add("Güneysu"); 
			list.add("Hemşin"); 
			list.add("İkizdere"); 
			list.add("İyidere"); 
			list.add("Kalkandere"); 
			list.add("Merkez"); 
			list.add("Pazar"); 
		}  
		if(il_id.matches("54")){ //İl id Sakarya ise
			list.add("Adapazarı"); 
			list.add("Akyazı"); 
			list.add("Arifiye"); 
			list.add("Erenler"); 
			list.add("Ferizli"); 
			list.add("Geyve"); 
			list.add("Hendek"); 
			list.add("Karasu"); 
			list.add("Karapürçek"); 
			list.add("Kaynarca"); 
			list.add("Kocaali"); 
			list.add("Pamukova"); 
			list.add("Sapanca"); 
			list.add("Serdivan"); 
			list.add("Söğütlü"); 
			list.add("Taraklı"); 
		} 
		if(il_id.matches("55")){ //İl id Samsun ise
			list.add("Alaçam"); 
			list.add("Asarcık"); 
			list.add("Atakum"); 
			list.add("Ayvacık"); 
			list.add("Bafra"); 
			list.add("Canik"); 
			list.add("Çarşamba"); 
			list.add("Havza"); 
			list.add("İlkadım"); 
			list.add("Kavak"); 
			list.add("Ladik"); 
			list.add("Ondokuzmayıs"); 
			list.add("Salıpazarı"); 
			list.add("Tekkeköy"); 
			list.add("Terme"); 
			list.add("Vezirköprü"); 
			list.add("Yakakent"); 
		}  
		// The entry with parentheses is added as plain text here. It resolves to "623" only
		// because the lookup pattern escapes both parentheses.
		if(il_id.matches("56")){ //İl id Siirt ise
			list.add("Aydınlar(Tillo)"); 
			list.add("Baykan"); 
			list.add("Eruh"); 
			list.add("Kurtalan"); 
			list.add("Merkez"); 
			list.add("Pervari"); 
			list.add("Şirvan"); 
		}  
		if(il_id.matches("57")){ //İl id Sinop ise
			list.add("Ayancık"); 
			list.add("Boyabat"); 
			list.add("Dikmen"); 
			list.add("Durağan"); 
			list.add("Erfelek"); 
			list.add("Gerze"); 
			list.add("Merkez"); 
			list.add("Saraydüzü"); 
			list.add("Türkeli"); 
		}  
		if(il_id.matches("58")){ //İl id Sivas ise
			list.add("Akıncılar"); 
			list.add("Altınyayla"); 
			list.add("Divriği"); 
			list.add("Doğanşar"); 
			list.add("Gemerek"); 
			list.add("Gölova"); 
			list.add("Gürün"); 
			list.add("Hafik"); 
			list.add("İmranlı"); 
			list.add("Kangal"); 
			list.add("Koyulhisar"); 
			list.add("Merkez"); 
			list.add("Suşehri"); 
			list.add("Şarkışla"); 
			list.add("Ulaş"); 
			list.add("Yıldızeli"); 
			list.add("Zara"); 
		}  
		if(il_id.matches("59")){ //İl id Tekirdağ ise
			list.add("Çerkezköy"); 
			list.add("Çorlu"); 
			list.add("Ergene"); 
			list.add("Hayrabolu"); 
			list.add("Malkara"); 
			list.add("Marmaraereğlisi"); 
			list.add("Muratlı"); 
			list.add("Kapaklı"); 
			list.add("Süleymanpaşa"); 
			list.add("Saray"); 
			list.add("Şarköy"); 
		}  
		if(il_id.matches("60")){ //İl id Tokat ise
			list.add("Almus"); 
			list.add("Artova"); 
			list.add("Başçiftlik"); 
			list.add("Erbaa"); 
			list.add("Merkez"); 
			list.add("Niksar"); 
			list.add("Pazar"); 
			list.add("Reşadiye"); 
			list.add("Sulusaray"); 
			list.add("Turhal"); 
			list.add("Yeşilyurt"); 
			list.add("Zile"); 
		}  
		if(il_id.matches("61")){ //İl id Trabzon ise
			list.add("Akçaabat"); 
			list.add("Araklı"); 
			list.add("Arsin"); 
			list.add("Beşikdüzü"); 
			list.add("Çarşıbaşı"); 
			list.add("Çaykara"); 
			list.add("Dernekpazarı"); 
			list.add("Düzköy"); 
			list.add("Hayrat"); 
			list.add("Köprübaşı"); 
			list.add("Maçka"); 	
			list.add("Ortahisar"); 
			list.add("Of"); 
			list.add("Sürmene"); 
			list.add("Şalpazarı"); 
			list.add("Tonya"); 
			list.add("Vakfıkebir"); 
			list.add("Yomra"); 
		}  
		if(il_id.matches("62")){ //İl id Tunceli ise
			list.add("Çemişgezek"); 
			list.add("Hozat"); 
			list.add("Mazgirt"); 
			list.add("Merkez"); 
			list.add("Nazımiye"); 
			list.add("Ovacık"); 
			list.add("Pertek"); 
			list.add("Pülümür"); 
		}  
		if(il_id.matches("63")){ //İl id Şanlıurfa ise
			list.add("Akçakale"); 
			list.add("Birecik"); 
			list.add("Bozova"); 
			list.add("Ceylanpınar"); 
			list.add("Halfeti"); 
			list.add("Harran"); 
			list.add("Hilvan"); 
			list.add("Merkez"); 
			list.add("Siverek"); 
			list.add("Suruç"); 
			list.add("Viranşehir"); 
		}  
		if(il_id.matches("64")){ //İl id Uşak ise
			list.add("Banaz"); 
			list.add("Eşme"); 
			list.add("Karahallı"); 
			list.add("Merkez"); 
			list.add("Sivaslı"); 
			list.add("Ulubey"); 
		}  
		if(il_id.matches("65")){ //İl id Van ise
			list.add("Bahçesaray"); 
			list.add("Başkale"); 
			list.add("Çaldıran"); 
			list.add("Çatak"); 
			list.add("Edremit"); 
			list.add("Erciş"); 
			list.add("Gevaş"); 
			list.add("Gürpınar"); 
			list.add("İpekyolu"); 
			list.add("Merkez"); 
			list.add("Muradiye"); 
			list.add("Özalp"); 
			list.add("Saray"); 
			list.add("Tuşba"); 
		}  
		if(il_id.matches("66")){ //İl id Yozgat ise
			list.add("Akdağmadeni"); 
			list.add("Aydıncık"); 
			list.add("Boğazlıyan"); 
			list.add("Çandır"); 
			list.add("Çayıralan"); 
			list.add("Çekerek"); 
			list.add("Kadışehri"); 
			list.add("Merkez"); 
			list.add("Saraykent"); 
			list.add("Sarıkaya"); 
			list.add("Sorgun"); 
			list.add("Şefaatli"); 
			list.add("Yenifakılı"); 
			list.add("Yerköy"); 
		}  
		if(il_id.matches("67")){ //İl id Zonguldak ise
			list.add("Alaplı"); 
			list.add("Çaycuma"); 
			list.add("Devrek"); 
			list.add("Ereğli"); 
			list.add("Gökçebey"); 
			list.add("Merkez"); 
		}  
		if(il_id.matches("68")){ //İl id Aksaray ise
			list.add("Ağaçören"); 
			list.add("Eskil"); 
			list.add("Gülağaç"); 
			list.add("Güzelyurt"); 
			list.add("Merkez"); 
			list.add("Ortaköy"); 
			list.add("Sarıyahşi"); 
		}  
		// With three names, "69" yields a 4-entry list: the placeholder, "Aydıntepe", "Demirözü"
		// and "Merkez".
		if(il_id.matches("69")){ //İl id Bayburt ise
			list.add("Aydıntepe"); 
			list.add("Demirözü"); 
			list.add("Merkez"); 
		}  
		if(il_id.matches("70")){ //İl id Karaman ise
			list.add("Ayrancı"); 
			list.add("Başyayla"); 
			list.add("Ermenek"); 
			list.add("Kazımkarabekir"); 
			list.add("Merkez"); 
			list.add("Sarıveliler"); 
		}  
		if(il_id.matches("71")){ //İl id Kırıkkale ise
			list.add("Bahşili"); 
			list.add("Balışeyh"); 
			list.add("Çelebi"); 
			list.add("Delice"); 
			list.add("Karakeçili"); 
			list.add("Keskin"); 
			list.add("Merkez"); 
			list.add("Sulakyurt"); 
			list.add("Yahşihan"); 
		}  
		if(il_id.matches("72")){ //İl id Batman ise
			list.add("Beşiri"); 
			list.add("Gercüş"); 
			list.add("Hasankeyf"); 
			list.add("Kozluk"); 
			list.add("Merkez"); 
			list.add("Sason"); 
		}  
		if(il_id.matches("73")){ //İl id Şırnak ise
			list.add("Beytüşşebap"); 
			list.add("Cizre"); 
			list.add("Güçlükonak"); 
			list.add("İdil"); 
			list.add("Merkez"); 
			list.add("Silopi"); 
			list.add("Uludere"); 
		}  
		if(il_id.matches("74")){ //İl id Bartın ise
			list.add("Amasra"); 
			list.add("Kurucaşile"); 
			list.add("Merkez"); 
			list.add("Ulus"); 
		}  
		if(il_id.matches("75")){ //İl id Ardahan ise
			list.add("Çıldır"); 
			list.add("Damal"); 
			list.add("Göle"); 
			list.add("Hanak"); 
			list.add("Merkez"); 
			list.add("Posof"); 
		}  
		if(il_id.matches("76")){ //İl id Iğdır ise
			list.add("Aralık"); 
			list.add("Karakoyunlu"); 
			list.add("Merkez"); 
			list.add("Tuzluca"); 
		}  
		if(il_id.matches("77")){ //İl id Yalova ise
			list.add("Altınova"); 
			list.add("Armutlu"); 
			list.add("Çiftlikköy"); 
			list.add("Çınarcık"); 
			list.add("Merkez"); 
			list.add("Termal"); 
		}  
		if(il_id.matches("78")){ //İl id Karabük ise
			list.add("Eflani"); 
			list.add("Eskipazar"); 
			list.add("Merkez"); 
			list.add("Ovacık"); 
			list.add("Safranbolu"); 
			list.add("Yenice"); 
		}  
		if(il_id.matches("79")){ //İl id Kilis ise
			list.add("Elbeyli"); 
			list.add("Merkez"); 
			list.add("Polateli"); 
			list.add("Musabeyli"); 
		}  
		if(il_id.matches("80")){ //İl id Osmaniye ise
			list.add("Bahçe"); 
			list.add("Düziçi"); 
			list.add("Hasanbeyli"); 
			list.add("Kadirli"); 
			list.add("Merkez"); 
			list.add("Sumbas"); 
			list.add("Toprakkale"); 
		}  
		// For "81" the list holds 9 entries: the placeholder plus 8 names. An il_id above "81"
		// adds nothing beyond the placeholder.
		if(il_id.matches("81")){ //İl id Düzce ise
			list.add("Akçakoca"); 
			list.add("Cumayeri"); 
			list.add("Çilimli"); 
			list.add("Gölyaka"); 
			list.add("Gümüşova"); 
			list.add("Kaynaşlı"); 
			list.add("Merkez"); 
			list.add("Yığılca"); 
		} 
		// Returns the list itself rather than a read-only view, so changes the caller makes are
		// visible to anyone holding the same reference.
		return list;
	}
	
}
