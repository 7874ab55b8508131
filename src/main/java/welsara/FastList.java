package welsara;

import java.util.ArrayList;

// HikariCP's FastList: the statements a ProxyConnection has open.
final class FastList extends ArrayList {
}
