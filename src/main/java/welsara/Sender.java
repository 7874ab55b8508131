package welsara;

// Player2 under the name BungeePlugin uses; every host's Player2 implements it
interface Sender extends Player2 {
}
