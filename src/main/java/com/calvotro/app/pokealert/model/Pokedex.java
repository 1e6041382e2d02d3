/*
 * Holds one shared, statically initialized Pokemon for each of 151 species, each reachable as a
 * named constant. The ids run from 1 to 151 in declaration order, with no gaps or repeats. Every
 * constant is built the same way: an anonymous subclass of Pokemon whose instance initializer
 * calls setName and setPokemonId, so all 151 objects are created together when the class is first
 * initialized. PokemonManager in this package builds its Pokemon from the raw pokedex resource and
 * does not read these constants, so a name or id changed here does not reach its getAll or
 * getPokemonById.
 */
package com.calvotro.app.pokealert.model;

import com.calvotro.app.pokealert.model.entity.Pokemon;

/**
 * Only static members are declared, and with no constructor written Java supplies a public
 * no-argument one, although an instance carries no state of its own. Reading any one field
 * triggers class initialization, which runs every field initializer below in textual order, so the
 * first touch of, say, Pokedex.Mew also creates all 150 others.
 */
public class Pokedex {


    /**
     * new Pokemon(){...} declares an unnamed subclass, so getClass() on this object returns that
     * subclass rather than Pokemon itself, and code that compares classes exactly, rather than
     * with instanceof, sees each constant as a different type. Because the field is static, the
     * anonymous class captures no enclosing Pokedex instance.
     */
    public static final Pokemon Bulbasaur = new Pokemon(){
        { setName("Bulbasaur"); setPokemonId(1);}
    };

    /**
     * final fixes only the reference: the field can't be reassigned, but the Pokemon it points to
     * stays as mutable as its setters allow, so any code able to call them changes the shared
     * object for every reader. Each declaration from here on repeats the pattern above, and only
     * the name string and the id vary.
     */
    public static final Pokemon Ivysaur = new Pokemon(){
        { setName("Ivysaur"); setPokemonId(2);}
    };

    public static final Pokemon Venusaur = new Pokemon(){
        { setName("Venusaur"); setPokemonId(3);}
    };

    public static final Pokemon Charmander = new Pokemon(){
        { setName("Charmander"); setPokemonId(4);}
    };

    public static final Pokemon Charmeleon = new Pokemon(){
        { setName("Charmeleon"); setPokemonId(5);}
    };

    public static final Pokemon Charizard = new Pokemon(){
        { setName("Charizard"); setPokemonId(6);}
    };

    public static final Pokemon Squirtle = new Pokemon(){
        { setName("Squirtle"); setPokemonId(7);}
    };

    public static final Pokemon Wartortle = new Pokemon(){
        { setName("Wartortle"); setPokemonId(8);}
    };

    public static final Pokemon Blastoise = new Pokemon(){
        { setName("Blastoise"); setPokemonId(9);}
    };

    public static final Pokemon Caterpie = new Pokemon(){
        { setName("Caterpie"); setPokemonId(10);}
    };

    public static final Pokemon Metapod = new Pokemon(){
        { setName("Metapod"); setPokemonId(11);}
    };

    public static final Pokemon Butterfree = new Pokemon(){
        { setName("Butterfree"); setPokemonId(12);}
    };

    public static final Pokemon Weedle = new Pokemon(){
        { setName("Weedle"); setPokemonId(13);}
    };

    public static final Pokemon Kakuna = new Pokemon(){
        { setName("Kakuna"); setPokemonId(14);}
    };

    public static final Pokemon Beedrill = new Pokemon(){
        { setName("Beedrill"); setPokemonId(15);}
    };

    public static final Pokemon Pidgey = new Pokemon(){
        { setName("Pidgey"); setPokemonId(16);}
    };

    public static final Pokemon Pidgeotto = new Pokemon(){
        { setName("Pidgeotto"); setPokemonId(17);}
    };

    public static final Pokemon Pidgeot = new Pokemon(){
        { setName("Pidgeot"); setPokemonId(18);}
    };

    public static final Pokemon Rattata = new Pokemon(){
        { setName("Rattata"); setPokemonId(19);}
    };

    public static final Pokemon Raticate = new Pokemon(){
        { setName("Raticate"); setPokemonId(20);}
    };

    public static final Pokemon Spearow = new Pokemon(){
        { setName("Spearow"); setPokemonId(21);}
    };

    public static final Pokemon Fearow = new Pokemon(){
        { setName("Fearow"); setPokemonId(22);}
    };

    public static final Pokemon Ekans = new Pokemon(){
        { setName("Ekans"); setPokemonId(23);}
    };

    public static final Pokemon Arbok = new Pokemon(){
        { setName("Arbok"); setPokemonId(24);}
    };

    /**
     * Declaration position equals id throughout: this is the 25th field and carries 25, the same
     * relation that gives Bulbasaur 1 and Mew 151.
     */
    public static final Pokemon Pikachu = new Pokemon(){
        { setName("Pikachu"); setPokemonId(25);}
    };

    public static final Pokemon Raichu = new Pokemon(){
        { setName("Raichu"); setPokemonId(26);}
    };

    public static final Pokemon Sandshrew = new Pokemon(){
        { setName("Sandshrew"); setPokemonId(27);}
    };

    public static final Pokemon Sandslash = new Pokemon(){
        { setName("Sandslash"); setPokemonId(28);}
    };

    /**
     * The ♀ in the name string is a non-ASCII character, so the source must be compiled with an
     * encoding that holds it, such as UTF-8, or the stored name is garbled. ♀ is not a valid Java
     * identifier character, so the field name ends in F instead.
     */
    public static final Pokemon NidoranF = new Pokemon(){
        { setName("Nidoran♀"); setPokemonId(29);}
    };

    public static final Pokemon Nidorina = new Pokemon(){
        { setName("Nidorina"); setPokemonId(30);}
    };

    public static final Pokemon Nidoqueen = new Pokemon(){
        { setName("Nidoqueen"); setPokemonId(31);}
    };

    /**
     * The ♂ here has the same encoding requirement as NidoranF. The two stored names differ only
     * in that last character, so any lookup by name must compare it exactly to tell ids 29 and 32
     * apart.
     */
    public static final Pokemon NidoranM = new Pokemon(){
        { setName("Nidoran♂"); setPokemonId(32);}
    };

    public static final Pokemon Nidorino = new Pokemon(){
        { setName("Nidorino"); setPokemonId(33);}
    };

    public static final Pokemon Nidoking = new Pokemon(){
        { setName("Nidoking"); setPokemonId(34);}
    };

    public static final Pokemon Clefairy = new Pokemon(){
        { setName("Clefairy"); setPokemonId(35);}
    };

    public static final Pokemon Clefable = new Pokemon(){
        { setName("Clefable"); setPokemonId(36);}
    };

    public static final Pokemon Vulpix = new Pokemon(){
        { setName("Vulpix"); setPokemonId(37);}
    };

    public static final Pokemon Ninetales = new Pokemon(){
        { setName("Ninetales"); setPokemonId(38);}
    };

    public static final Pokemon Jigglypuff = new Pokemon(){
        { setName("Jigglypuff"); setPokemonId(39);}
    };

    public static final Pokemon Wigglytuff = new Pokemon(){
        { setName("Wigglytuff"); setPokemonId(40);}
    };

    public static final Pokemon Zubat = new Pokemon(){
        { setName("Zubat"); setPokemonId(41);}
    };

    public static final Pokemon Golbat = new Pokemon(){
        { setName("Golbat"); setPokemonId(42);}
    };

    public static final Pokemon Oddish = new Pokemon(){
        { setName("Oddish"); setPokemonId(43);}
    };

    public static final Pokemon Gloom = new Pokemon(){
        { setName("Gloom"); setPokemonId(44);}
    };

    public static final Pokemon Vileplume = new Pokemon(){
        { setName("Vileplume"); setPokemonId(45);}
    };

    public static final Pokemon Paras = new Pokemon(){
        { setName("Paras"); setPokemonId(46);}
    };

    public static final Pokemon Parasect = new Pokemon(){
        { setName("Parasect"); setPokemonId(47);}
    };

    public static final Pokemon Venonat = new Pokemon(){
        { setName("Venonat"); setPokemonId(48);}
    };

    public static final Pokemon Venomoth = new Pokemon(){
        { setName("Venomoth"); setPokemonId(49);}
    };

    public static final Pokemon Diglett = new Pokemon(){
        { setName("Diglett"); setPokemonId(50);}
    };

    public static final Pokemon Dugtrio = new Pokemon(){
        { setName("Dugtrio"); setPokemonId(51);}
    };

    public static final Pokemon Meowth = new Pokemon(){
        { setName("Meowth"); setPokemonId(52);}
    };

    public static final Pokemon Persian = new Pokemon(){
        { setName("Persian"); setPokemonId(53);}
    };

    public static final Pokemon Psyduck = new Pokemon(){
        { setName("Psyduck"); setPokemonId(54);}
    };

    public static final Pokemon Golduck = new Pokemon(){
        { setName("Golduck"); setPokemonId(55);}
    };

    public static final Pokemon Mankey = new Pokemon(){
        { setName("Mankey"); setPokemonId(56);}
    };

    public static final Pokemon Primeape = new Pokemon(){
        { setName("Primeape"); setPokemonId(57);}
    };

    public static final Pokemon Growlithe = new Pokemon(){
        { setName("Growlithe"); setPokemonId(58);}
    };

    public static final Pokemon Arcanine = new Pokemon(){
        { setName("Arcanine"); setPokemonId(59);}
    };

    public static final Pokemon Poliwag = new Pokemon(){
        { setName("Poliwag"); setPokemonId(60);}
    };

    public static final Pokemon Poliwhirl = new Pokemon(){
        { setName("Poliwhirl"); setPokemonId(61);}
    };

    public static final Pokemon Poliwrath = new Pokemon(){
        { setName("Poliwrath"); setPokemonId(62);}
    };

    public static final Pokemon Abra = new Pokemon(){
        { setName("Abra"); setPokemonId(63);}
    };

    public static final Pokemon Kadabra = new Pokemon(){
        { setName("Kadabra"); setPokemonId(64);}
    };

    public static final Pokemon Alakazam = new Pokemon(){
        { setName("Alakazam"); setPokemonId(65);}
    };

    public static final Pokemon Machop = new Pokemon(){
        { setName("Machop"); setPokemonId(66);}
    };

    public static final Pokemon Machoke = new Pokemon(){
        { setName("Machoke"); setPokemonId(67);}
    };

    public static final Pokemon Machamp = new Pokemon(){
        { setName("Machamp"); setPokemonId(68);}
    };

    public static final Pokemon Bellsprout = new Pokemon(){
        { setName("Bellsprout"); setPokemonId(69);}
    };

    public static final Pokemon Weepinbell = new Pokemon(){
        { setName("Weepinbell"); setPokemonId(70);}
    };

    public static final Pokemon Victreebel = new Pokemon(){
        { setName("Victreebel"); setPokemonId(71);}
    };

    public static final Pokemon Tentacool = new Pokemon(){
        { setName("Tentacool"); setPokemonId(72);}
    };

    public static final Pokemon Tentacruel = new Pokemon(){
        { setName("Tentacruel"); setPokemonId(73);}
    };

    public static final Pokemon Geodude = new Pokemon(){
        { setName("Geodude"); setPokemonId(74);}
    };

    public static final Pokemon Graveler = new Pokemon(){
        { setName("Graveler"); setPokemonId(75);}
    };

    public static final Pokemon Golem = new Pokemon(){
        { setName("Golem"); setPokemonId(76);}
    };

    public static final Pokemon Ponyta = new Pokemon(){
        { setName("Ponyta"); setPokemonId(77);}
    };

    public static final Pokemon Rapidash = new Pokemon(){
        { setName("Rapidash"); setPokemonId(78);}
    };

    public static final Pokemon Slowpoke = new Pokemon(){
        { setName("Slowpoke"); setPokemonId(79);}
    };

    public static final Pokemon Slowbro = new Pokemon(){
        { setName("Slowbro"); setPokemonId(80);}
    };

    public static final Pokemon Magnemite = new Pokemon(){
        { setName("Magnemite"); setPokemonId(81);}
    };

    public static final Pokemon Magneton = new Pokemon(){
        { setName("Magneton"); setPokemonId(82);}
    };

    /**
     * The stored name keeps an apostrophe, which an identifier can't contain, so the field name
     * and the name string differ here. Code that derives one from the other will not round-trip
     * for this entry.
     */
    public static final Pokemon Farfetchd = new Pokemon(){
        { setName("Farfetch'd"); setPokemonId(83);}
    };

    public static final Pokemon Doduo = new Pokemon(){
        { setName("Doduo"); setPokemonId(84);}
    };

    public static final Pokemon Dodrio = new Pokemon(){
        { setName("Dodrio"); setPokemonId(85);}
    };

    public static final Pokemon Seel = new Pokemon(){
        { setName("Seel"); setPokemonId(86);}
    };

    public static final Pokemon Dewgong = new Pokemon(){
        { setName("Dewgong"); setPokemonId(87);}
    };

    public static final Pokemon Grimer = new Pokemon(){
        { setName("Grimer"); setPokemonId(88);}
    };

    public static final Pokemon Muk = new Pokemon(){
        { setName("Muk"); setPokemonId(89);}
    };

    public static final Pokemon Shellder = new Pokemon(){
        { setName("Shellder"); setPokemonId(90);}
    };

    public static final Pokemon Cloyster = new Pokemon(){
        { setName("Cloyster"); setPokemonId(91);}
    };

    public static final Pokemon Gastly = new Pokemon(){
        { setName("Gastly"); setPokemonId(92);}
    };

    public static final Pokemon Haunter = new Pokemon(){
        { setName("Haunter"); setPokemonId(93);}
    };

    public static final Pokemon Gengar = new Pokemon(){
        { setName("Gengar"); setPokemonId(94);}
    };

    public static final Pokemon Onix = new Pokemon(){
        { setName("Onix"); setPokemonId(95);}
    };

    public static final Pokemon Drowzee = new Pokemon(){
        { setName("Drowzee"); setPokemonId(96);}
    };

    public static final Pokemon Hypno = new Pokemon(){
        { setName("Hypno"); setPokemonId(97);}
    };

    public static final Pokemon Krabby = new Pokemon(){
        { setName("Krabby"); setPokemonId(98);}
    };

    public static final Pokemon Kingler = new Pokemon(){
        { setName("Kingler"); setPokemonId(99);}
    };

    public static final Pokemon Voltorb = new Pokemon(){
        { setName("Voltorb"); setPokemonId(100);}
    };

    public static final Pokemon Electrode = new Pokemon(){
        { setName("Electrode"); setPokemonId(101);}
    };

    public static final Pokemon Exeggcute = new Pokemon(){
        { setName("Exeggcute"); setPokemonId(102);}
    };

    public static final Pokemon Exeggutor = new Pokemon(){
        { setName("Exeggutor"); setPokemonId(103);}
    };

    public static final Pokemon Cubone = new Pokemon(){
        { setName("Cubone"); setPokemonId(104);}
    };

    public static final Pokemon Marowak = new Pokemon(){
        { setName("Marowak"); setPokemonId(105);}
    };

    public static final Pokemon Hitmonlee = new Pokemon(){
        { setName("Hitmonlee"); setPokemonId(106);}
    };

    public static final Pokemon Hitmonchan = new Pokemon(){
        { setName("Hitmonchan"); setPokemonId(107);}
    };

    public static final Pokemon Lickitung = new Pokemon(){
        { setName("Lickitung"); setPokemonId(108);}
    };

    public static final Pokemon Koffing = new Pokemon(){
        { setName("Koffing"); setPokemonId(109);}
    };

    public static final Pokemon Weezing = new Pokemon(){
        { setName("Weezing"); setPokemonId(110);}
    };

    public static final Pokemon Rhyhorn = new Pokemon(){
        { setName("Rhyhorn"); setPokemonId(111);}
    };

    public static final Pokemon Rhydon = new Pokemon(){
        { setName("Rhydon"); setPokemonId(112);}
    };

    public static final Pokemon Chansey = new Pokemon(){
        { setName("Chansey"); setPokemonId(113);}
    };

    public static final Pokemon Tangela = new Pokemon(){
        { setName("Tangela"); setPokemonId(114);}
    };

    public static final Pokemon Kangaskhan = new Pokemon(){
        { setName("Kangaskhan"); setPokemonId(115);}
    };

    public static final Pokemon Horsea = new Pokemon(){
        { setName("Horsea"); setPokemonId(116);}
    };

    public static final Pokemon Seadra = new Pokemon(){
        { setName("Seadra"); setPokemonId(117);}
    };

    public static final Pokemon Goldeen = new Pokemon(){
        { setName("Goldeen"); setPokemonId(118);}
    };

    public static final Pokemon Seaking = new Pokemon(){
        { setName("Seaking"); setPokemonId(119);}
    };

    public static final Pokemon Staryu = new Pokemon(){
        { setName("Staryu"); setPokemonId(120);}
    };

    public static final Pokemon Starmie = new Pokemon(){
        { setName("Starmie"); setPokemonId(121);}
    };

    /**
     * The stored name has a period and a space, neither of which is allowed in identifiers, so
     * this is another entry whose field name is not its name string.
     */
    public static final Pokemon MrMime = new Pokemon(){
        { setName("Mr. Mime"); setPokemonId(122);}
    };

    public static final Pokemon Scyther = new Pokemon(){
        { setName("Scyther"); setPokemonId(123);}
    };

    public static final Pokemon Jynx = new Pokemon(){
        { setName("Jynx"); setPokemonId(124);}
    };

    public static final Pokemon Electabuzz = new Pokemon(){
        { setName("Electabuzz"); setPokemonId(125);}
    };

    public static final Pokemon Magmar = new Pokemon(){
        { setName("Magmar"); setPokemonId(126);}
    };

    public static final Pokemon Pinsir = new Pokemon(){
        { setName("Pinsir"); setPokemonId(127);}
    };

    public static final Pokemon Tauros = new Pokemon(){
        { setName("Tauros"); setPokemonId(128);}
    };

    public static final Pokemon Magikarp = new Pokemon(){
        { setName("Magikarp"); setPokemonId(129);}
    };

    public static final Pokemon Gyarados = new Pokemon(){
        { setName("Gyarados"); setPokemonId(130);}
    };

    public static final Pokemon Lapras = new Pokemon(){
        { setName("Lapras"); setPokemonId(131);}
    };

    public static final Pokemon Ditto = new Pokemon(){
        { setName("Ditto"); setPokemonId(132);}
    };

    public static final Pokemon Eevee = new Pokemon(){
        { setName("Eevee"); setPokemonId(133);}
    };

    public static final Pokemon Vaporeon = new Pokemon(){
        { setName("Vaporeon"); setPokemonId(134);}
    };

    public static final Pokemon Jolteon = new Pokemon(){
        { setName("Jolteon"); setPokemonId(135);}
    };

    public static final Pokemon Flareon = new Pokemon(){
        { setName("Flareon"); setPokemonId(136);}
    };

    public static final Pokemon Porygon = new Pokemon(){
        { setName("Porygon"); setPokemonId(137);}
    };

    public static final Pokemon Omanyte = new Pokemon(){
        { setName("Omanyte"); setPokemonId(138);}
    };

    public static final Pokemon Omastar = new Pokemon(){
        { setName("Omastar"); setPokemonId(139);}
    };

    public static final Pokemon Kabuto = new Pokemon(){
        { setName("Kabuto"); setPokemonId(140);}
    };

    public static final Pokemon Kabutops = new Pokemon(){
        { setName("Kabutops"); setPokemonId(141);}
    };

    public static final Pokemon Aerodactyl = new Pokemon(){
        { setName("Aerodactyl"); setPokemonId(142);}
    };

    public static final Pokemon Snorlax = new Pokemon(){
        { setName("Snorlax"); setPokemonId(143);}
    };

    public static final Pokemon Articuno = new Pokemon(){
        { setName("Articuno"); setPokemonId(144);}
    };

    public static final Pokemon Zapdos = new Pokemon(){
        { setName("Zapdos"); setPokemonId(145);}
    };

    public static final Pokemon Moltres = new Pokemon(){
        { setName("Moltres"); setPokemonId(146);}
    };

    public static final Pokemon Dratini = new Pokemon(){
        { setName("Dratini"); setPokemonId(147);}
    };

    public static final Pokemon Dragonair = new Pokemon(){
        { setName("Dragonair"); setPokemonId(148);}
    };

    public static final Pokemon Dragonite = new Pokemon(){
        { setName("Dragonite"); setPokemonId(149);}
    };

    public static final Pokemon Mewtwo = new Pokemon(){
        { setName("Mewtwo"); setPokemonId(150);}
    };

    /**
     * This is the last entry and has the highest id, 151. The run from 1 to 151 stays unbroken
     * only if an added constant takes 152.
     */
    public static final Pokemon Mew = new Pokemon(){
        { setName("Mew"); setPokemonId(151);}
    };

}
