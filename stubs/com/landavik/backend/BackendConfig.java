/*
 * Fixed data of the stand-in for the taxi company's REST API, which cannot be had here: the client
 * config, the addresses and areas of one town (Stockholm), the fleet with its products, the prices
 * and the valid voucher and campaign codes. Read once per server (and on reset) as JSON.
 */
package com.landavik.backend;

/**
 * Keeps the data as one JSON text block, which BackendGeo reads by key name: CountryCode,
 * ClientConfig.MapBoundingBox, Addresses, Areas, Fleet and Pricing. A renamed or mistyped key
 * therefore fails only at run time. Road entries carry Numbers with Start and End points, and
 * house positions are interpolated between those ends. All other entries carry one Latitude and
 * Longitude.
 */
final class BackendConfig {

    private BackendConfig() {
    }

    static final String JSON = """
        {
          "TimeZoneId": "Europe/Stockholm",
          "CountryCode": "SE",
          "TermsVersion": 1,
          "AnonymousEmailDomain": "anonymous.invalid",
          "PayInCarRequiresVerification": false,
          "CodeResendSeconds": 30,
          "BlockedWords": ["idiot", "jävla"],
          "RegionMessage": null,
          "OpeningHours": null,
          "InvoiceAccount": null,
          "CustomFields": [],
          "Require3dSecure": false,
          "Require3dSecureWhenAddingCard": false,
          "RequireDeviceVerification": false,
          "Pricing": {
            "StartFee": 45.0, "PerKm": 15.0, "VatPercentage": 6.0, "Currency": "SEK",
            "SpeedKmh": 40.0, "WalkingSpeedKmh": 5.0, "MinDistanceKm": 0.05, "MaxTripKm": 300.0, "MaxPrice": 2000.0,
            "MinPrebookMinutes": 15, "DispatchSeconds": 20
          },
          "Company": {
            "Name": "Landavik Taxi", "ShortName": "LT", "PhoneNr": "+46812345678", "Color": "#FFD200"
          },
          "Fleet": {
            "Id": "1",
            "Name": "Landavik Taxi Stockholm",
            "DefaultProduct": "17",
            "Attributes": [
              {"Id": "17", "Type": "Product", "Name": "Standard 1-4", "ExtraPriceFactor": 0.0, "ExtraPickupTimeInMinutes": 0, "Fee": {"Amount": 0.0, "CurrencyCode": "SEK"}},
              {"Id": "106", "Type": "Product", "Name": "Standard 5-6", "ExtraPriceFactor": 0.3, "ExtraPickupTimeInMinutes": 5, "Fee": {"Amount": 20.0, "CurrencyCode": "SEK"}},
              {"Id": "107", "Type": "Product", "Name": "Standard 7-8", "ExtraPriceFactor": 0.5, "ExtraPickupTimeInMinutes": 10, "Fee": {"Amount": 40.0, "CurrencyCode": "SEK"}},
              {"Id": "19", "Type": "Product", "Name": "Premium 1-4", "ExtraPriceFactor": 0.4, "ExtraPickupTimeInMinutes": 0, "Fee": {"Amount": 30.0, "CurrencyCode": "SEK"}},
              {"Id": "105", "Type": "Product", "Name": "Premium 5-8", "ExtraPriceFactor": 0.8, "ExtraPickupTimeInMinutes": 10, "Fee": {"Amount": 50.0, "CurrencyCode": "SEK"}}
            ]
          },
          "Vouchers": {
            "WELCOME50": {"Amount": 50.0, "Currency": "SEK", "ValidDays": 90},
            "RIDE100": {"Amount": 100.0, "Currency": "SEK", "ValidDays": 30}
          },
          "Campaigns": {
            "SUMMER10": {"Name": "Summer campaign 10 %", "Percent": 10},
            "FIRSTRIDE": {"Name": "First ride 25 %", "Percent": 25}
          },
          "Addresses": [
            {"Id": 101, "Type": "road", "StreetName": "Drottninggatan", "ZipCode": "111 51", "City": "Stockholm", "Numbers": 120, "Start": [59.3279, 18.0676], "End": [59.3417, 18.0552]},
            {"Id": 102, "Type": "road", "StreetName": "Sveavägen", "ZipCode": "111 57", "City": "Stockholm", "Numbers": 170, "Start": [59.3341, 18.0632], "End": [59.3496, 18.0453]},
            {"Id": 103, "Type": "road", "StreetName": "Kungsgatan", "ZipCode": "111 43", "City": "Stockholm", "Numbers": 70, "Start": [59.3364, 18.0737], "End": [59.3326, 18.0545]},
            {"Id": 104, "Type": "road", "StreetName": "Götgatan", "ZipCode": "116 46", "City": "Stockholm", "Numbers": 130, "Start": [59.3196, 18.0721], "End": [59.3051, 18.0775]},
            {"Id": 105, "Type": "road", "StreetName": "Hornsgatan", "ZipCode": "118 20", "City": "Stockholm", "Numbers": 190, "Start": [59.3192, 18.0687], "End": [59.3160, 18.0330]},
            {"Id": 106, "Type": "road", "StreetName": "Strandvägen", "ZipCode": "114 56", "City": "Stockholm", "Numbers": 65, "Start": [59.3320, 18.0775], "End": [59.3315, 18.0965]},
            {"Id": 107, "Type": "road", "StreetName": "Birger Jarlsgatan", "ZipCode": "114 34", "City": "Stockholm", "Numbers": 130, "Start": [59.3344, 18.0745], "End": [59.3490, 18.0635]},
            {"Id": 201, "Type": "institution", "StreetName": "Stockholm Centralstation", "ZipCode": "111 20", "City": "Stockholm", "Latitude": 59.3300, "Longitude": 18.0583},
            {"Id": 202, "Type": "institution", "SubType": "airport", "StreetName": "Bromma Airport Terminal", "ZipCode": "168 67", "City": "Stockholm", "Latitude": 59.3547, "Longitude": 17.9422},
            {"Id": 203, "Type": "institution", "SubType": "airport", "StreetName": "Bromma Airport Taxi Rank", "ZipCode": "168 67", "City": "Stockholm", "Latitude": 59.3541, "Longitude": 17.9432},
            {"Id": 301, "Type": "place", "PlaceId": "stortorget", "StreetName": "Stortorget", "ZipCode": "111 29", "City": "Stockholm", "Latitude": 59.3250, "Longitude": 18.0707}
          ],
          "Areas": [
            {"Id": "bromma", "Name": "Bromma Airport", "Type": "airport",
             "PointsOfInterest": [
               {"Id": "202", "Name": "Bromma Airport Terminal", "Coordinate": {"Lat": 59.3547, "Lon": 17.9422}},
               {"Id": "203", "Name": "Bromma Airport Taxi Rank", "Coordinate": {"Lat": 59.3541, "Lon": 17.9432}}
             ],
             "Border": [[59.3460, 17.9250], [59.3620, 17.9250], [59.3620, 17.9550], [59.3460, 17.9550]]}
          ],
          "ClientConfig": {
            "MapBoundingBox": {"NorthLatitude": 59.42, "SouthLatitude": 59.25, "WestLongitude": 17.85, "EastLongitude": 18.20},
            "PassengersOptions": [],
            "CampaignRegions": [],
            "RequestEnterpriseAccountEnabled": true,
            "OpenDestinationEnabled": false,
            "StationWagonEnabled": true,
            "TimeSelectionEnabled": true,
            "OrderAttributes": ["StationWagon", "EnvironmentallyFriendlyCar", "FossilFree"],
            "Appearance": {"CarColor": "#FFD200", "Style1": "light", "Style2": "light", "Color1": "#1A1A1A", "Color2": "#FFD200", "Color3": "#FFFFFF"},
            "TravelerSelectionEnabled": true,
            "AppVersionOutdated": false,
            "FacebookSignInEnabled": false,
            "GoogleSignInEnabled": false,
            "ViaAddressEnabled": true,
            "Brand": "Landavik",
            "ContactPhone": "+46812345678",
            "ContactEmail": "kundtjanst@landavik.example",
            "DefaultCurrency": "SEK",
            "CreditCardPaymentsEnabled": false,
            "CreditCardPaymentsProvider": "braintree",
            "PayPalPaymentsEnabled": false,
            "TaxiCardsEnabled": false,
            "FixedPriceEnabled": true,
            "CampaignsEnabled": true,
            "AnonymousAccountsEnabled": true,
            "SMSNotificationsEnabled": true,
            "EnvironmentalCarEnabled": true,
            "RequireFleetAvailability": true,
            "FeedbackMaxIntervalInDays": 7
          }
        }
        """;
}
