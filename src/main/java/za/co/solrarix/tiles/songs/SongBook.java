/*
 * Builds a fixed, in-memory catalogue of songs once, when SongBook is constructed, and serves it
 * to callers in three ways: one entry at random, the whole list, or one entry looked up by a
 * string id. The constructor calls the private addSong helper once per entry. addSong derives each
 * Song's number from the current size of the list, so the order of those calls fixes every number.
 * The list is the only state. Only the constructor adds to it here, and getSongById finds an entry
 * by comparing that number, as text, with the id it is given.
 */
package za.co.solrarix.tiles.songs;

import com.jme3.math.FastMath;

import java.util.ArrayList;

public class SongBook {

    /**
     * Holds every entry in insertion order. Because addSong numbers entries from the list size,
     * the entry at index i is created with number i + 1. getSongs hands out this same object
     * rather than a separate list.
     */
    private ArrayList<Song> songs;

    public SongBook() {
        // Must be created before the first addSong call, because addSong reads the list's size to
        // number the new entry.
        songs = new ArrayList<Song>();

        // First entry, so the list is empty and this Song is created with number 1. The arguments
        // are, in order: the artist (here an empty string, passed as it is), the title, the notes
        // text, a sky model path, an effect name, difficulty 1, category 1 and price 0.
        addSong("", "Twinkle Twinkle Little Star", "ttooppo\niiuuyyt\nooiiuuy\nooiiuuy\nttooppo\niiuuyyt ", "Models/sky/sky-blue.j3o", "effect-stars", 1, 1, 0);
        addSong("", "Happy Birthday", "ssdsgf\nssdshg\nssljgfd\nJJjghg ", "Models/sky/sky-day.j3o", "effect-bubbles", 1, 1, 0);
        // A notes text may be built from several literals joined with +. The newlines and spaces
        // inside it are part of the text handed to Song, because addSong passes notesStr through
        // without changes.
        addSong("Lord James Pierpont", "Jingle bells",
                "SSS SSS\nSfpaS\nddd ddSS SSSaaSa f\nSSS SSS\nSfpaS\nddd ddSS SSffdap ", "Models/sky/sky-day.j3o", "effect-stars", 1, 1, 0);

        addSong("", "Mary Had A Little Lamb", "apopaaa\nppp add\napopaaa\nappapo ", "Models/sky/sky-day.j3o", "effect-bubbles", 1, 1, 0);

        // Joined literals here use spaces rather than newlines between groups. The book does not
        // normalise separators, so each entry's layout reaches Song exactly as written.
        addSong("a drunken sailor", "What shall we do with", "ppp ppp yip ooo ooo tuo "
                            + "ppp ppp asd spou "
                            + "yy jjj jjj "
                            + "dgj hhh hhh sfh "
                            + "jjj jjj klz "
                            + "ljhf dd ", "Models/sky/sky-ocean.j3o", "effect-bubbles", 1, 1, 0);

        // Sixth entry, so it is created with number 6, and it is the first entry given a non-zero
        // price (3). This text separates groups with '|' instead of '\n' or spaces, and, like
        // every other notes text here, it is not checked or converted.
        addSong("Chopsticks", "Chopsticks", "ioioioioioio|uouououououo"
                + "|yayayayaupyats"
                + "|tstsyaup|ioioioioioio"
                + "|uouououououo|"
                + "yayayayaupyats|"
                + "tsts|sfad|psoa|ipuo|uouoipuo|"
                + "yi|yiyiuoyi|"
                + "tu|tutu|"
                + "oOpoOp|oOpoOp|pPapPa|s|ssap|"
                + "oOpoOp|oOpoOp|pPapPa|s|tuos|tuos"
                + "tuos ", "Models/sky/sky-orange.j3o", "effect-dots", 1, 1, 3);

        addSong("John Lennon", "So this is christmas", "opaoy yopap upasap yadspo "
                + "offfds osdfd pdfgfd pfhgds sjjjhg"
                + " ggghjh hhgfdd ddsas hGjh JjlJ JjhjJ ", "Models/sky/sky-ocean.j3o", "effect-bubbles", 1, 1, 3);

        addSong("merry christmas", "We wish you a", "wttytree\neyyuytrr\nruuiuyte\nwweyrt\nwtttrrtrew\nyuytowwweyrt ", "Models/sky/sky-blue.j3o", "effect-stars", 1, 1, 3);
        // The last three arguments here are difficulty 1, category 4 and price 3. The empty line
        // produced by "\n\n" stays in the notes text, because nothing here strips blank lines.
        addSong("", "Rudolph The Red Nosed", "tyteiyt\ntytytiu\nEtEwuyt\n"
                + "tytytye\ntyteiyt\ntytytiu\nEtEwuyt\ntytytoi\n\n"
                + "yyiytet\nEytEe\nwetyuuu\niiuytEw\ntyteiyt\ntytytiu\n"
                + "EtEwuyt\ntytytoi ", "Models/sky/sky-day.j3o", "effect-dots", 1, 4, 3);
        // Square brackets inside the notes text are ordinary characters as far as SongBook is
        // concerned. They are stored unchanged along with the rest of the string.
        addSong("", "O Christmas Tree", "t[iq]ii[o8][pq]ppp[o8]pPuoi\n"
                + "t[iq]ii[o8][pq]ppp[o8]pPuoi\n"
                + "sspds[sw]PPPPo[s8]PPpp\n"
                + "t[iq]ii[o8][pq]ppp[o8]pPuoi ", "Models/sky/sky-green.j3o", "effect-stars", 1, 4, 3);

        addSong("Felix Bernard", "Winter Wonderland", "ggg ggdg ggg ggDg jjjh gggD ddddss"
                + "ssP ggg ggdg ggg ggDg jjjh gggD ddddssssP ", "Models/sky/sky-northen.j3o", "effect-stars", 1, 4, 5);

        addSong("Merry Gentlemen", "God Rest Ye ", "eeuuytrewertyu\neeuuytrewertyu\nuiyuiopuytertre ", "Models/sky/sky-ocean.j3o", "effect-stars", 1, 4, 5);

        // Unlike most earlier entries, this text does not end with a trailing space. addSong
        // neither adds nor trims whitespace, so each string keeps whatever ending it was written
        // with.
        addSong("Spangled Banner", "The Star", "outuosfdsuIooofdsapassout\noutuosfdsuI\nooofdsapassout\nfffghhgfdfgg\ngfdsapassut\n"
                + "osssapppdgfdsa\n"
                + "oosdfghsdfgdss", "Models/sky/sky-blue.j3o", "effect-stars", 1, 2, 5);

        addSong("One Direction", "Stockholm Syndrome", "dSapaapIpaapIpu\n"
                + "dSapaapIpaapIpu\n"
                + "pGp pfp pdp S\n"
                + "pGp pfp pdp S\n"
                + "ffdd\n"
                + "j\n"
                + "d-f-f-f-f-f-G-f-d\n"
                + "j\n"
                + "d-f-f-f-f-f-G-f-d\n"
                + "j\n"
                + "d-f-f-f-f-f-G-fd f-f-f-f G d df\n"
                + "Gfdfda ", "Models/sky/sky-purple.j3o", "effect-bubbles", 1, 3, 8);
        addSong("One Direction", "More than this", "tou wwou wou tttttttt tou ou wou tttttttt "
                + "eeeeeerrrrrrrrtttttttyu tt yuuuuuuuuuyy wyuyrew tii"
                + "uuuyy te yuuuuuuuuyy wyuyrew tiiuuuyy tyiytt ", "Models/sky/sky-purple.j3o", "effect-bubbles", 1, 3, 8);

        addSong("Oasis", "Stop crying your heart", "Gfda\n"
                + "aGfda\n"
                + "aGda\n"
                + "papaa|dfa\n"
                + "aGfda\n"
                + "rIuyr|\n"
                + "aGfda|uuyr\n"
                + "aGda|rIyr\n"
                + "pdfGd|pdfGf\n"
                + "pdfGfd|pdffd|dfGd\n"
                + "pdfGfd|fdfdGfad\n"
                + "Gfda|Iuyr ", "Models/sky/sky-green.j3o", "effect-bubbles", 1, 3, 10);

        // The three trailing numbers here are difficulty 2, category 5 and price 10. The notes
        // text again uses '|' between groups, one more of the mixed layouts this book stores
        // without interpreting them.
        addSong("The Little Mermaid", "Under the sea", "uosfffdgfs|uuosssads|ssssadso|uoooipo|ssssadso|"
                + "uoooipo|pssposos|dddsfds|pssposos|dddsfds|fs|fdsp–fdsd|fdspofdspof"
                + "dsf|fdsppsdd|fdsddffs|fdspofdspofdsf ", "Models/sky/sky-ocean.j3o", "effect-bubbles", 2, 5, 10);
        addSong("The Jungle Book", "The Bare Necessities", "tyi pOpoi\n"
                + "ioioioiy\n"
                + "titipdsPpo\n"
                + "sds dsdsp\n"
                + "ioioip ii\n"
                + "opspspiyti\n"
                + "i uu ytt\n"
                + "o oi ui\n"
                + "i uu yto\n"
                + "oio[up]pPsdddPp\n"
                + "opPsdsp\n"
                + "ois ddd\n"
                + "Ppoiui ", "Models/sky/sky-green.j3o", "effect-dots", 2, 5, 10);

        addSong("Mozart", "Molto Allegro", "gff gff gff l lkj jhg gfd\n"
                + "fdd fdd fdd k kjh hgf fds\n"
                + "lkkzHkjf lkkzHkjf ", "Models/sky/sky-blue.j3o", "effect-bubbles", 1, 3, 10);

        addSong("Vivaldi", "Spring", "uOOOIua apOOOIua apOpapOI uOOOIua apOOO"
                + "Iua apOpapOI OapOpaSa uapOpaSa uSapOIuI uapOpaSa uapOpaSa "
                + "uSapOIuIuu ", "Models/sky/sky-green.j3o", "effect-bubbles", 1, 2, 10);

        // A literal may end in the middle of a bracket group: "[2" + "9]" joins into the single
        // sequence "[29]" in the final string, because Java concatenates adjacent pieces with no
        // separator.
        addSong("Beethoven", "Fifth Symphony", "[5w] [5w] [5w] [@(] [4q] [4q] [4q] [2"
                + "9] oooY OOOo DDDs\n"
                + "oooy OOOo gggd\n"
                + "ooiY ssdD\n"
                + "ooiY DDgh\n"
                + "[5w] [5w] [4q] [@(] [yh] [tl] ", "Models/sky/sky-orange.j3o", "effect-dots", 2, 2, 10);

        addSong("Beethoven", "Ode To Joy", "uuiooiuyttyuu [y y] uuiooiuyttyuy [t t] yyuty"
                + "[u i u]ty[u i u]ytyw\nuuiooiuyttyuy [t t] ", "Models/sky/sky-purple.j3o", "effect-bubbles", 2, 2, 10);
        addSong("Beethoven", "Fur Elise", "fDfDfadsp tupa uOas ufDfDfadsp tupa usap asd"
                + "f ogfd ifds udsa ufuffxDfDfDfDfDfDfadsp tupa uOas ufDfDfadsp tupa usap ", "Models/sky/sky-purple.j3o", "effect-dots", 2, 2, 10);

        addSong("Movies", "Chariots of fire", "s ghjh f s ghjh s ghjh f gfss\n"
                + "lkj hk hj gh lkj hk\n"
                + "lkj hk hj gh f gfss\n"
                + "s [8qeg] h j [80wh] f\n"
                + "s [8qeg] h j [80wh] s [8qeg] h j [80wh] f\n"
                + "f [8qeg] f s [80ws] l k j h [0wrk] h "
                + "[qetj] g [tuoh] l k j h [0wrk] l k j h [0wrk] h [qetj] g [80wh] f f [8qeg] f s [80ws]", "Models/sky/sky-sun.j3o", "effect-dots", 2, 5, 10);

        addSong("Katy Perry", "Teenage Dream", "oPoPoiPsdspP\n"
                + "oPoPoiPsdspP\n"
                + "oPoPoiPsdspP\n"
                + "ids\n"
                + "oPoPoiPsdspP\n"
                + "oPoPoiPsdspP\n"
                + "oPoPoiPsdspP\n"
                + "ids\n"
                + "Ppo ooiiyio ii\n"
                + "Ppo ooiiyio iioPd\n"
                + "P P P oPoPPo\n"
                + "P P P oPoPPo\n"
                + "P P P oPoPodsPP\n"
                + "odsPP ", "Models/sky/sky-dna.j3o", "effect-bubbles", 2, 3, 12);

        addSong("Bruno Mars", "Just the way you are", "Sspsspspsspsdsp | sspsspsspspsdsp "
                + "| PpPpp PpPpPp p | s sspsspspspsspsdsp | psspsspspspspsdsp | pP"
                + "pPpPps iiiopp | llcvb lcvbvcvc | ccvbvv Jjghg ", "Models/sky/sky-green.j3o", "effect-bubbles", 2, 3, 12);

        addSong("Lady Gaga", "Bad Romance", "Tyutiuiuyrtyuuyuyt | tyutiuiuyrtyuuyuyt | eeuuiu | eeuuiu | eeuuiu | ttett | eeuuiu | eeuuiueeuuiu | ttett\n"
                + "weweeetewew | eeweeeetewe | wwee | utewwee | ttettettetw | ttetettteee"
                + "w | wwee | utewwee\n"
                + "pppppooooyyyuuuuoyyt | pppppoooooyyyuuuuOyyt | tyutiuiuyrtyuuyuyttyutii"
                + "uiuyrtyuuyuyt | eeuuiu | eeuuiu | eeuuiu | ttett\n"
                + "weweeeteweweeweeeetewewwee | utewwee | ttettettetw | "
                + "ttetettteeew | wwee | utewwee\n"
                + "pppppooooyyyuuuuoyyt | pppppoooooyyyuuuuOyyt | tyutiuiuyrtyuuyuyttyutii"
                + "uiuyrtyuuyuyt | eeuuiu | eeuuiu | eeuuiu | ttett\n"
                + "eeuuiu | eeuuiu | eeuuiu | ttett | eeuuiu | eeuuiu | eeuuiu | ttett\n"
                + "trwettrrw0 | trweuuuuyt | trwettrrw0| trweuuuuyt\n"
                + "pppppooooyyyuuuuoyyt | pppppoooooyyyuuuuOyyt | tyutiuiuyrtyuuyuyttyutii"
                + "uiuyrtyuuyuyt | eeuuiu | eeuuiu | eeuuiu | ttett\n"
                + "eeuuiu | eeuuiu | eeuuiu | ttettff", "Models/sky/sky-sun.j3o", "effect-stars", 2, 3, 15);

        // Long texts are split across many literals only for readability. The compiled string is
        // one continuous value, with '\n' and '|' appearing exactly where they are typed.
        addSong("Beethoven", "Moonlight Sonata", "[9e]yi eyi eyi eyi | [8e]yi eyi eyi eyi\nEyi Eyi EYo EYo\n[6e]To eyi [6e]yu wTu\n[9q]ey"
                + " eyi eyi p eyp | [*p]uo euo euo p uop\n[9p]yi eyi P yoE yo | [8p]"
                + "ti eti [8o]tu s uo\n[4i]ti eti eti eti\nWti Wti Wti O tiO\nOtI OtI "
                + "OtI O tIO\n* TiW TiW yio yi\n[8o] tYw tYW tyW ty | [5o] tYw tY[wo] "
                + "ryw ry\n[8t] Yot Yot uosuo | S iO[qt] iOW iO[qa] iO\n[8s] uot uot uoso"
                + "uo | S iO[qt] iOW iO[qa] iO\n[8s] uot uo[6s] YIt YI | s ypt ypE yiE yi\n"
                + "8 tYW tY* EuwEu\n[9y]wE 9wE [9y]wt [9y]Qe | [5w]Ey Eyo yoP doP d\n"
                + "dps yps yps dpsd\n[5d]oP yoP 0oP 8oP | *op uop uop [8f]op\n[9g]pdipd "
                + "[5f]oPd ia | 6Tu pTu PTu oTu\n6Tu eTu ETu wTu\n6ey qey 6wT 0wT\n[26qy]"
                + " [26qy] [26qy]", "Models/sky/sky-dna.j3o", "effect-dots", 2, 2, 15);

        addSong("Richard Clayderman", "Ballade pour adeline", "[18t]osdtosdtosdtosd|\n"
                + "[8t]ofotofotofotofo[8f]w[uf]wu|w[uof]w[pg][9pg]|\n"
                + "e[ipg]ei[pg][epg][pg][ipg][pg][epg][ah][wah]|\n"
                + "y[ah]yay|[ah][sj][8of]wuwuwu5[1of]w[uof]wu|\n"
                + "[of][wof][of]|[8of][of][wof][pg][2pg]|e[ipg]e9[pg][epg][9pg][9pg]|\n"
                + "[9pg][9pg][ah][wah]|y[ah]yad[ah]j[8of]|wuw8w[tu]|\n"
                + "|eu[ulx]f[skz]f[jl]f0r|\n"
                + "[hk]a[ogj]a[fh]a[qgj]tit[wah]r[og]r|\n"
                + "[8u]ofoyodotoso[r7]o60|\n"
                + "|[sf]u[tad]u[ps]u37|\n"
                + "[oa]r[wip]r[uo]u[48ip]|oio|5wtywtyiwyiowyio|\n"
                + "[5y]iod[wy]iod|[5o]dgh[wo]dgh|\n"
                + "[5d]ghz[wd]ghz|[5h]zcv[wh]zcv|[5h]kzv[1h]kzv|\n"
                + "[1hx]w|[uhx]w8w[uhx]w[jc][2jc]|\n"
                + "e[ijc]e9[jc][ejc][jc][ijc][jc]|[ejc]|\n"
                + "[kv][wkv]y[akv]yad[kv][lb][shx]|\n"
                + "[DJV]ZJh[ijc]ljh[pdw]ao5|\n"
                + "[18hx]w[uhx]w8[w8hx][w8hx][w8hx]|\n"
                + "[w8hx][w8hx][w8hx][w8hx]|\n"
                + "[kv][wkv]y[akv]yadh[kv]|[lb][tkx]|\n"
                + "ofhsjlcv[av]kzb[thx]|ofhsjlcv[av]kzb|[18hx]", "Models/sky/sky-ocean.j3o", "effect-bubbles", 3, 2, 20);

        // Split points inside brackets vanish on concatenation. For example, "[TIPS" followed by
        // "JL]" becomes "[TIPSJL]", so a maintainer editing these pieces must keep both halves
        // together or the stored sequence changes.
        addSong("Claude Debussy", "Clair de Lune", "[iO]-[gH]–[Sg]–[Ip][sD][Sg][sD]–\n"
                + "[iO][PS][sD][PS]-g-S[YI][Os][PS][Os]–\n"
                + "[TYI]PsPDP[tYIO]PO[ETY]IOI-\n"
                + "[Yeti]-[WET]iIiPi[QY]iY[qWE]TYT-[(QWt]%-\n"
                + "![qW][iO][gH]-[Sg]-\n"
                + "[$*][*QETIPD]gD–[4*][qWTOS][YD][iTOSH]-[WTSig]-\n"
                + "[$*][*QETIPD]gD-S–%[qrTOS][YD][rigPJ]-[OH]–[ig]-\n"
                + "^[qiEYPD]gD-[TS]–P–\n"
                + "\n"
                + "@-[IPJigc]-[YIPDJZ][YIPDJZ][YIPDJZ][TIPSJL][TIPS"
                + "JL][TIPSJL]:\n"
                + "[IPGJtsl][IPGJtsl][IPGJtsl]-[TIPSJL]-[ETIPGJ]–\n"
                + "[@^][IPJigc]-[IPDGJC][IPJigc][YIPDJZ][IPJigc][YIP"
                + "DJZ][TIPSJL][YIPDJZ][TIPSJL][IPJtsl][TIPSJL]-[EYI"
                + "PGJ]–\n"
                + "\n"
                + "%[QIG][tWYODH][tsl][EYIPGJ][QIG]:\n"
                + "6[tsQIDG][tsQIDG][tsQIDG][tsQIDG][tsWYODH][ts"
                + "QIDG]-\n"
                + "^[QETISG][WOH][TSL][ETIPGJ][QIG]:\n"
                + "[18][QEYIPDG][QEYIPDG][QEYIPDG][QEYIPDG][tis"
                + "gWOH][QEYIPDG]-\n"
                + "[!*][QETIPSG][WOH][YDZ][TIPSGJL][EIPGJ]:\n"
                + "[@(][QEYPGJ][QEYPGJ][QEYPGJ][QEYPGJ][WHtisl][QEYPGJ][TIPSJL][YIPDJZ]{"
                + "iOSgHLV}–\n"
                + "{uOPSfHLV}-{YIOSDHLV}-{WYIsODH}-\n"
                + "\n"
                + "[i!O]%*qWT48qWti[%Oa]0Wr[uS]O\n"
                + "[i!O]%*qWT48qWti[%Oa]0WrOu\n"
                + "[i!S]%*q[WOD]T[Sig]OiTWq[iWS]q*%[*Sg]%\n"
                + "[@Dh]^[(Sg]w[EPS]Y[oPS]Y[Ei]w[(T]^[@T]^([wE](^\n"
                + "[%P](QEtI$*QETI[4s]8qW[Otg]i\n"
                + "[%P](QEtI$*QETI[4s]8qW[Otg]i\n"
                + "[@G]^(QEYIIP[ig]IP[yd]IP[YD][IP][yJ]IPPGJYIPPGJ"
                + "[tWH]uOsfH\n"
                + "[g*H]WTiOS[qW]tiOsg[WHrk]uOa[fL]H\n"
                + "[g*H]WTiOS[qW]tiOsg[WHrk]uOaHf\n"
                + "[rTL]uO[aS]Hf[Tux]Oa[Sf]LH[uOV]aS[fH]xk\n"
                + "[OV]pSHLj[IC]pSGLjIpSGLj[uC]IpGLj[YI]pSGLj[Tub]pSfL\n"
                + "[rG]YIISpeTuISp[Wj]Tup[fL]j\n"
                + "[QLx]T[ukZ]I[pjL]S[Hfk]Gf[SGj]pIuI[ufH]T[eDG]Q\n"
                + "[$Sf]*[0aD]Q[epS]T[Oua]T[Iep]Q[0uO]*[$e]*[$YI]*[$Tu]*\n"
                + "[%QTY](%([%W]([%E](%([%T]([t%YI](%([%YIP](\n"
                + "[%QTY](%([%W]([%E](%([%T]([t%YI](%([%YIP](\n"
                + "[%T]@[%Osg]([%IPD]([WTIP]([WE]Y[WT]([WEIO]([%t]([%Y]@\n"
                + "[%TIP]@[%Osg]([%IPD]([WTIP]([WE]Y[WT]([WEIO]([Wt]([WY](\n"
                + "[QTD]YIP[WI]YEYIP[TI]Y[tG]YIP[sJ]D\n"
                + "[QTD]YIP[WI]YEYIP[TI]Y[tG]YIP[sJ]D\n"
                + "[IZ]PSDGJIPSDGlIPSDGJ\n"
                + "IpSDGj[IL]pSDGk[IZ]pSDGj\n"
                + "iOsgHl[cV]-[ic]-ip[slZ]D[Lgc]j[lZ]-i-\n"
                + "iOPS[glZ]H[JL][Lc]i[JL]YI[OHl]s[DJL]G[Hl]-Y-\n"
                + "TY[IGJ]P[SHl]D[GJ]Z{[tJ]YiO[sgH]}JH:\n"
                + "8Q[EDG]t[gYH]I[PDG]-[Yqtpg]-\n"
                + "WE[TSg]i[ODG]P[Sg]Jg{QET[YSD]}gD:\n"
                + "qW[EPS]T[isD]O[PS]-[(QOts]%-\n"
                + "\n"
                + "![qW][iO][rgH]-[Sg]-[$*][*QETIPD]gD–\n"
                + "%[qWTOS][YD][rigTOH]-[TSig]-^[qiEYPD]gD-[TS]-\n"
                + "4[WT]Y[iTP]-[WTi]-@[ETI]O[(IPS]-[TYIP]-\n"
                + "%[tIP](s[sgOH]-[tWIO]-\n"
                + "\n"
                + "!%*qWT48qWti!%*qWT48qWti\n"
                + "[%Oa]0WruI[uOS]-*WTiOSqtiOsg*WTiOS\n"
                + "qtiOsg[WHk]ruOafL-[WHk]ruOafL-[%x]-\n"
                + "[!c]%*qWTiOSgHL{TOSgHJcV}", "Models/sky/sky-dna.j3o", "effect-bubbles", 3, 2, 20);

        addSong("Edith Piaf", "La vie en rose", "lkjhflk\n"
                + "jjhfkj\n"
                + "jjhskjh\n"
                + "zlkjhlk\n"
                + "jjhfkj\n"
                + "jjhskjh\n"
                + "lkjhflk\n"
                + "jjhfkj\n"
                + "hjhhll\n"
                + "zzlzzlzzlh\n"
                + "zzlzllxzlxz\n"
                + "lkjhlk\n"
                + "jjhfkj\n"
                + "hjkl", "Models/sky/sky-orange.j3o", "effect-stars", 2, 2, 10);

        // Last entry, the thirty-second addSong call, so it is created with number 32. With 32
        // entries, getRandomSong draws an index from 0 to 31, and the ids that getSongById can
        // find run from "1" to "32". Inserting an entry above this one would shift the numbers of
        // every entry below the insertion point.
        addSong("James R. Murray", "Away in a manger", "oyw sut8 s diq f sut8 s fse g h"
                + "fr0 hd jSe gde9\n"
                + "dsq f gde9 gs harw fst8 fa so0 f diyq p spt aorw\n"
                + "oy sut8 s diq f sut8 s fse g hfr0 hd jSe gde9\n"
                + "dsq f gde9 gs harw fst8 fo su0 f diyq p aorw i sut8\n"
                + "oyw sut8 s diq f sut8 s fse g hfr0 hd jSe gde9\n"
                + "dsq f gde9 gs harw fst8 fa so0 f diyq p spt aorw\n"
                + "oy sut8 s diq f sut8 s fse g hfr0 hd jSe gde9\n"
                + "dsq f gde9 gs harw fst8 fo su0 f diyq p aorw i sut8", "Models/sky/sky-green.j3o", "effect-stars", 2, 4, 15);
    }

    /**
     * Wraps the values into a Song and appends it to the list. This is the only place in the class
     * that creates Song objects, and it is called only from the constructor.
     */
    private void addSong(String artist, String title, String notesStr, String backgroundImage, String tapEffect, int difficulty, int category, int price) {
        // The size is read before add, so numbers start at 1 rather than 0. With 10 entries
        // already present, the new Song gets 11 and lands at index 10.
        songs.add(new Song(songs.size() + 1, artist, title, notesStr, backgroundImage, tapEffect, difficulty, category, price));
    }

    /**
     * Return a random song
     *
     * @return a song picked at random from the song book
     */
    public Song getRandomSong() {
        // FastMath.nextRandomInt treats both bounds as inclusive, so the upper bound is size - 1
        // to stay a valid index. The constructor always adds 32 entries, so the range is 0 to 31
        // and never empty.
        int index = FastMath.nextRandomInt(0, songs.size() - 1);
        return songs.get(index);
    }

    /**
     * Returns the book's own list, not a copy, so any change a caller makes to it is also seen by
     * getRandomSong and getSongById.
     */
    public ArrayList<Song> getSongs() {
        return songs;
    }

    /**
     * Scans the list from the start and compares each entry's uid, converted to text, with id. It
     * returns the first entry that matches, or null if none does.
     */
    public Song getSongById(String id) {
        // Stays null unless a match is found, which is the value returned for an unknown id.
        Song song = null;
        for (int i = 0; i < songs.size(); i++) {
            Song song1 = songs.get(i);
            // The comparison is a plain String equals against "" + uid, so id must match the uid's
            // string form exactly. If the uid is the number addSong passed in, "3" finds Jingle
            // bells, while "03" or " 3" find nothing. A null id never equals a String, so it falls
            // through and null is returned.
            if (("" + song1.getUid()).equals(id)) {
                song = song1;
                // Stops at the first hit, so if two entries ever shared a uid, the earlier one in
                // the list would win.
                break;
            }
        }
        return song;
    }
}
